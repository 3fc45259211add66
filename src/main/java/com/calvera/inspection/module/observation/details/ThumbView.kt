package com.calvera.inspection.module.observation.details

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture of a media thumbnail (R.id.thumbnail of the thumbnail layout): an image view kept
 * square, as high as it is wide, so the thumbnails line up in the media grid.
 */
class ThumbView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
