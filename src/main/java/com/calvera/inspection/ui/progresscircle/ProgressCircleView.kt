package com.calvera.inspection.ui.progresscircle

import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Drawing target for ProgressCirclePresenter, which calls it only from its onDraw.
 */
interface ProgressCircleView {
    /**
     * Draws an arc to represent the percentage
     */
    fun drawArc(rect: RectF, startAngle: Float, angle: Float, paint: Paint)

    /**
     * Draws a circle.
     */
    fun drawCircle(centerX: Float, centerY: Float, radius: Float, paint: Paint)

    /**
     * Draws the given drawable when progress is complete.
     */
    fun showCompletedProgress(drawable: Drawable?)
}
