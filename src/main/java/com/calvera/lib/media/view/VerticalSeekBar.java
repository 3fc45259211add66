package com.calvera.lib.media.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Class used to create a vertical seek bar (from bottom to top)
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * Last size seen by onSizeChanged, replayed by setProgress. It is 0 until the first layout.
     */
    private int width;
    private int height;
    private int oldWidth;
    private int oldHeight;
    /**
     * Kept here as well as in the superclass so touch moves can notify it directly.
     */
    private OnSeekBarChangeListener onSeekBarChangeListener;

    /**
     * Constructor
     * @param context the current context
     */
    public VerticalSeekBar(Context context) {super(context);}

    /**
     * Constructor
     * @param context the current context
     * @param attrs the attribute set (from layout)
     */
    public VerticalSeekBar(Context context, AttributeSet attrs) {super(context, attrs);}

    /**
     * Constructor
     * @param context the current context
     * @param attrs the attribute set (from layout)
     * @param defStyle the style of the seek bar
     */
    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Method called to create the view and rotate the seek bar to vertical orientation
     * @param canvas the canvas
     */
    @Override
    public void onDraw(@NonNull Canvas canvas) {

        // Rotating by -90 degrees and then shifting by -getHeight() along the rotated axis maps
        // the horizontal track onto this view. Track position 0 lands at the bottom edge and
        // position getHeight() at the top, so progress grows upward.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);

        super.onDraw(canvas);
    }

    /**
     * Method called to set the measures of the seek bar
     * @param widthMeasureSpec the width of the seek bar
     * @param heightMeasureSpec the height of the seek bar
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped so the superclass measures a horizontal bar whose length is this
        // view's height. The measured result is then swapped back to vertical.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    /**
     * Method called when the view size changed
     * @param w the new width
     * @param h the new height
     * @param oldW the old width
     * @param oldH the old height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        // The superclass gets the swapped size so its track and thumb layout match the rotated
        // drawing. The fields keep the unswapped values so setProgress can replay them.
        super.onSizeChanged(h, w, oldH, oldW);
        width = w;
        height = h;
        oldWidth = oldW;
        oldHeight = oldH;
        invalidate();
    }

    /**
     * Method called when a touch event is called on the vertical seek bar, used to get the progress of the seek bar
     * @param event the touch event
     * @return event use correctly
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {

        // A disabled bar consumes nothing, so touches reach the views underneath.
        if (!isEnabled())
            return false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Down and up only change the visual state. Progress changes only on move, so a
                // tap without dragging leaves it as it was.
                setSelected(true);
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // Top of the view gives max and bottom gives 0. For example, max 100, height 400
                // and y 100 give 100 - 25 = 75. A touch dragged below the view gives a negative
                // value, which setProgress turns into 0.
                int progress = getMax() - ((int) (getMax() * event.getY() / getHeight()));
                setProgress(progress);
                // The current size is pushed through onSizeChanged again, which ends in
                // invalidate(), so the thumb is redrawn at the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                if (onSeekBarChangeListener != null) {
                    // Reported with fromUser true because the drag is handled here rather than by
                    // the superclass.
                    onSeekBarChangeListener.onProgressChanged(this, getProgress(), true);
                }
                break;

            case MotionEvent.ACTION_UP:
                setSelected(false);
                setPressed(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

        }
        // Every event is consumed while enabled, so the parent never takes over the gesture.
        return true;
    }

    /**
     * Method used to set the on seek bar change listener
     * @param onSeekBarChangeListener the seek bar change listener
     */
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    /**
     * Method called to set up the progress of the vertical seek bar
     * @param progress the new progress
     */
    @Override
    public synchronized void setProgress(int progress) {
        // Negative progress becomes 0.
        if (progress >= 0)
            super.setProgress(progress);
        else
            super.setProgress(0);
        // Replays the last known size, which is all zeros before the first layout, so the view is
        // invalidated.
        onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
