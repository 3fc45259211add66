/*
 * Compound view that inflates a title and subtitle layout and fills the title from XML attributes.
 * It collapses the subtitle row to zero height whenever no subtitle text is present. The subtitle
 * can be set later through setSubTitle, which re-expands or collapses the row.
 */
package com.calvera.lib.gandalf.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvera.lib.gandalf.R

import kotlin.jvm.JvmOverloads

class SubtitledCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated straight into this layout, so the findViewById calls below resolve against the
        // inflated children.
        inflater.inflate(R.layout.gandalf_subtitled_cell, this, true)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Gandalf_SubtitledCell,
            0, 0
        ).apply {
            try {
                getText(R.styleable.Gandalf_SubtitledCell_gandalf_title).apply {
                    findViewById<TextView>(R.id.subtitled_cell_title).text = this
                }
                getText(R.styleable.Gandalf_SubtitledCell_gandalf_subtitle).apply {
                    // With no subtitle attribute, the row takes no space rather than leaving an
                    // empty gap.
                    if (this == null)
                        findViewById<TextView>(R.id.subtitled_cell_subtitle).layoutParams.height = 0
                }
            } finally {
                // The styled attribute array must be recycled even if reading fails, which is why
                // it sits in finally.
                recycle()
            }
        }

    }

    /**
     * Restores wrap-content height for non-empty text and collapses the row to zero for empty
     * text, so it undoes the collapse made in init.
     */
    fun setSubTitle(subTitle: String) {
        findViewById<TextView>(R.id.subtitled_cell_subtitle).text = subTitle
        findViewById<TextView>(R.id.subtitled_cell_subtitle).text.apply {
            if (this.isNotEmpty()) {
                findViewById<TextView>(R.id.subtitled_cell_subtitle).layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            } else {
                findViewById<TextView>(R.id.subtitled_cell_subtitle).layoutParams.height = 0
            }
        }
    }
}
