/*
 * Holds the progress state and the geometry and paints for the progress circle, and on each draw
 * tells the attached view what to draw. onInit sets the paint colours and styles. onSizeChanged
 * derives the centre, stroke widths and rectangles from the view size, and onSetPercentage stores
 * the value. onDraw then chooses between the completed drawable and the ring-and-wedge drawing.
 * All sizes stay zero until onSizeChanged runs.
 */
package com.calvera.inspection.ui.progresscircle

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.calvera.inspection.R
import com.calvera.inspection.utils.GeometryUtils.calculateRingRadius
import com.calvera.inspection.utils.GeometryUtils.percentageToAngle
import com.calvera.inspection.utils.GeometryUtils.scaleDimension

class ProgressCirclePresenter(val context: Context) {

    private val percentageRect = RectF()
    private val percentagePaint: Paint = Paint()

    private val middleCirclePaint: Paint = Paint()
    private val outerRingPaint: Paint = Paint()

    private val limitsLinesRect = RectF()
    private val limitsLinesPaint: Paint = Paint()

    private var view: ProgressCircleView? = null

    private var percentage: Int = 0
    private var outerCircleStroke: Float = 0f
    private var limitsLinesStroke: Float = 0f
    private var width: Int = 0
    private var height: Int = 0
    private var centerX: Float = 0f
    private var centerY: Float = 0f

    private fun showCompletedProgress() {
        // The drawable is stretched over the whole view; if the resource lookup returns null, the
        // view receives null and draws nothing.
        val completeProgressDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.complete_progress)?.apply {
            bounds = Rect(0, 0, width, height)
        }
        view?.showCompletedProgress(completeProgressDrawable)
    }

    private fun showProgress() {
        val percentageInDegree = percentageToAngle(percentage)
        view?.drawArc(percentageRect, START_ANGLE, percentageInDegree, percentagePaint)
        // Drawing order sets the layering: the translucent wedge comes first, then the solid
        // middle circle, then the outer ring, with the limit-lines outline on top.
        view?.drawCircle(centerX, centerY, scaleDimension(MIDDLE_CIRCLE_RADIUS, BASE_SIZE, width), middleCirclePaint)
        view?.drawCircle(centerX, centerY, calculateRingRadius(width, outerCircleStroke), outerRingPaint)
        // At 0 percent the limit-lines outline is skipped, while the translucent wedge call still
        // runs.
        if (percentage != 0) {
            view?.drawArc(limitsLinesRect, START_ANGLE, percentageInDegree, limitsLinesPaint)
        }
    }

    fun attachView(progressCircleView: ProgressCircleView) {
        view = progressCircleView
    }

    fun onDraw() {
        // Values above 100 or below 0 draw nothing at all. Exactly 100 replaces the ring with the
        // completed drawable, while 99 still draws the wedge.
        if (percentage in 0..MAX_PERCENTAGE) {
            if (percentage == MAX_PERCENTAGE) {
                showCompletedProgress()
            } else {
                showProgress()
            }
        }
    }

    fun onInit() {
        percentagePaint.apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.color = ContextCompat.getColor(context, R.color.progress)
            this.alpha = ALPHA_50_PERCENT
        }

        middleCirclePaint.apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.color = ContextCompat.getColor(context, R.color.progress)
        }
        outerRingPaint.apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.color = ContextCompat.getColor(context, R.color.progress)
            this.style = Paint.Style.STROKE
        }

        limitsLinesPaint.apply {
            this.flags = Paint.ANTI_ALIAS_FLAG
            this.color = ContextCompat.getColor(context, R.color.progress)
            this.style = Paint.Style.STROKE
        }
    }

    fun onSetPercentage(percentage: Int) {
        this.percentage = percentage
    }

    fun onSizeChanged(width: Int, height: Int) {
        this.width = width
        this.height = height
        percentageRect.set(0f, 0f, this.width.toFloat(), this.height.toFloat())
        centerX = width / 2f
        centerY = height / 2f
        // Stroke widths are passed to scaleDimension together with BASE_SIZE and the current
        // width, so they follow the view width rather than its height.
        outerCircleStroke = scaleDimension(OUTER_RING_STROKE_WIDTH, BASE_SIZE, width)
        outerRingPaint.strokeWidth = outerCircleStroke
        limitsLinesStroke = scaleDimension(LIMITS_LINES_STROKE_WIDTH, BASE_SIZE, width)
        limitsLinesPaint.strokeWidth = limitsLinesStroke
        // The limit-lines rectangle is inset by half the outer ring stroke because strokes are
        // centred on their path; for example, a 10-pixel stroke on a 200 by 200 view gives 5, 5,
        // 195, 195.
        val offset = outerCircleStroke / 2f
        limitsLinesRect.apply {
            left = offset
            top = offset
            right = this@ProgressCirclePresenter.width - offset
            bottom = this@ProgressCirclePresenter.height - offset
        }
    }

    private companion object {
        const val MAX_PERCENTAGE = 100
        const val MIDDLE_CIRCLE_RADIUS = 2f
        const val LIMITS_LINES_STROKE_WIDTH = 0.5f
        const val OUTER_RING_STROKE_WIDTH = 1f
        const val ALPHA_50_PERCENT = 128
        const val START_ANGLE = 270f
        const val BASE_SIZE = 20
    }
}
