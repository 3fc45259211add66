package com.calvera.lib.formengine.view.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R

/**
 * Step progress bar used in NavigationStepBar. Every step is a single bar with given color if
 * active, disabled primary color if not.
 */
@SuppressLint("ViewConstructor")
internal class NavigationStepProgressBar(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs) {

    init {
        // A width of 0 leaves sizing to the parent's constraints, while the height fills the
        // container.
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT)
    }

    /**
     * Update color of progress bar depending on its "active" status.
     */
    fun configure(color: Int, isActive: Boolean) {
        // Inactive bars ignore the given color.
        val backgroundColor = when (isActive) {
            true -> color
            false -> ContextCompat.getColor(context, R.color.disabledPrimaryColor)
        }
        // Each call replaces the background with a new drawable instead of recoloring the old one.
        background = PaintDrawable(backgroundColor).apply {
            // `-1` means this value isn't used
            intrinsicWidth = -1
            intrinsicHeight = -1
            // PaintDrawable will automatically fill parent height and width in this use case, we
            // only need to define rounded corner here
            setCornerRadius(2f)
        }
    }
}
