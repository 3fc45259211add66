/*
 * Shrinks a text view's measured width to its widest laid-out line when the width is not fixed
 * exactly, so wrapped text does not keep the whole width it was offered.
 */
package com.calvera.lib.onboarding.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.ceil

/**
 * Custom [AppCompatTextView] that can trim itself when wrap_content is applied.
 */
class TrimmedTextView(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {

    /**
     * Folds over every line and keeps the largest width; a layout with no lines gives 0.
     */
    private fun getMaxLineWidth(layout: Layout) =
        (0 until layout.lineCount).fold(0f) { maxWidth, index ->
            maxOf(layout.getLineWidth(index), maxWidth)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Applies only to AT_MOST or UNSPECIFIED width and to text that is not a single line.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY &&
            ((layout.lineCount != 1) && (this.layout != null))
        ) {
            // Rounds up before adding padding, e.g. a widest line of 120.3 px with 8 px padding
            // each side gives 121 + 16 = 137.
            val width =
                ceil(getMaxLineWidth(this.layout).toDouble()).toFloat().toInt() + compoundPaddingLeft + compoundPaddingRight

            // Remeasures only when narrower, with the trimmed width as an AT_MOST cap.
            if (width < measuredWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec)
            }
        }
    }
}
