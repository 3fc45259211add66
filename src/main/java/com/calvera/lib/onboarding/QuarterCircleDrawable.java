/*
 * Draws a filled, half-transparent black quarter disc. Its centre is the bottom-right corner of
 * the bounds and its radius is the shorter side.
 */
package com.calvera.lib.onboarding;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of the scanner's flash button: a translucent dark quarter disc filling the bounds,
 * centred on their bottom-right corner.
 */
public class QuarterCircleDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuarterCircleDrawable() { paint.setColor(Color.argb(128, 0, 0, 0)); }

    @Override public void draw(final Canvas canvas) {
        final Rect b = getBounds();
        // For bounds 100 wide by 60 high, the radius is 60, so the disc reaches the top edge and
        // extends 60 px to the left.
        final float radius = Math.min(b.width(), b.height());
        final RectF oval = new RectF(b.right - radius, b.bottom - radius, b.right + radius, b.bottom + radius);
        // A 90 degree sweep from 180 (left) clockwise to 270 (top) draws the upper-left quarter;
        // including the centre makes it a filled wedge.
        canvas.drawArc(oval, 180, 90, true, paint);
    }

    @Override public void setAlpha(final int alpha) { paint.setAlpha(alpha); }

    @Override public void setColorFilter(final ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }

    /**
     * Reported as translucent because the paint is half transparent.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
