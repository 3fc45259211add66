/*
 * A custom View that draws a progress circle while ProgressCirclePresenter makes every drawing
 * decision and calls back through the ProgressCircleView methods. Each constructor creates the
 * presenter, attaches this view and sets up the paints. The canvas is stored only for the span of
 * onDraw, so the drawing callbacks reach the screen only while the presenter runs inside onDraw.
 * Called at any other time, they do nothing.
 */
package com.calvera.inspection.ui.progresscircle

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.annotation.RequiresApi

class ProgressCircle : View, ProgressCircleView {

    private val presenter: ProgressCirclePresenter

    private var onDrawCanvas: Canvas? = null

    constructor(context: Context) : super(context) {
        presenter = ProgressCirclePresenter(this.context)
        presenter.attachView(this)
        presenter.onInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        presenter = ProgressCirclePresenter(this.context)
        presenter.attachView(this)
        presenter.onInit()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        presenter = ProgressCirclePresenter(this.context)
        presenter.attachView(this)
        presenter.onInit()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        presenter = ProgressCirclePresenter(this.context)
        presenter.attachView(this)
        presenter.onInit()
    }

    override fun drawArc(rect: RectF, startAngle: Float, angle: Float, paint: Paint) {
        // Passing true for useCenter joins both arc ends to the centre, which gives a filled wedge
        // with a fill paint and an outlined wedge with a stroke paint.
        onDrawCanvas?.drawArc(rect, startAngle, angle, true, paint)
    }

    override fun drawCircle(centerX: Float, centerY: Float, radius: Float, paint: Paint) {
        onDrawCanvas?.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        onDrawCanvas = canvas
        presenter.onDraw()
        // Cleared so that calls made outside a draw pass cannot reach a stale canvas.
        onDrawCanvas = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        presenter.onSizeChanged(width, height)
    }

    fun setPercentage(percentage: Int) {
        presenter.onSetPercentage(percentage)
    }

    override fun showCompletedProgress(drawable: Drawable?) {
        onDrawCanvas?.let { canvas ->
            drawable?.draw(canvas)
        }
    }
}
