/*
 * Builds a header row with an optional icon, title and subtitle. Each part is hidden when its XML
 * attribute is missing, and text colours and the icon tint also come from attributes. The extra
 * constructor runs after that XML setup. Any non-null value it receives replaces what the
 * attributes gave and makes that part visible again.
 */
package com.calvera.lib.formengine.view.customView

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R

class HeaderCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Each getter calls findViewById on every access, so the views must exist, which the inflate
     * in init ensures.
     */
    val iconState: ImageView
        get() = findViewById(R.id.view_header_card_icon_state)

    val title: TextView
        get() = findViewById(R.id.view_header_card_title)

    val subTitle: TextView
        get() = findViewById(R.id.view_header_card_subtitle)

    init {
        inflate(context, R.layout.view_header_card, this)
        // The typed array is recycled at the end of init, so every read from it must happen before
        // that.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderCardView)

        val drawable = typedArray.getDrawable(R.styleable.HeaderCardView_icon_state)
        if (drawable != null) {
            iconState.setImageDrawable(drawable)
        } else {
            iconState.visibility = View.GONE
        }

        val title = typedArray.getString(R.styleable.HeaderCardView_title)
        if (title != null) {
            this.title.text = title
        } else {
            this.title.visibility = View.GONE
        }

        val subTitle = typedArray.getString(R.styleable.HeaderCardView_subtitle)
        if (subTitle != null) {
            this.subTitle.text = subTitle
        } else {
            this.subTitle.visibility = View.GONE
        }

        typedArray.getColorStateList(R.styleable.HeaderCardView_title_color)?.let {
            this.title.setTextColor(it)
        }
        typedArray.getColorStateList(R.styleable.HeaderCardView_subtitle_color)?.let {
            this.subTitle.setTextColor(it)
        }

        // With no icon_color attribute the icon is tinted with surfaceColor.
        val drawableColor = typedArray.getColor(
            R.styleable.HeaderCardView_icon_color,
            ContextCompat.getColor(context, R.color.surfaceColor)
        )
        iconState.setColorFilter(drawableColor)

        typedArray.recycle()

    }


    /**
     * A null argument keeps the attribute result, including a hidden view. A title of null in XML
     * but "Info" here ends up visible with the text "Info".
     */
    constructor(title: String?, subTitle: String?, iconState: Drawable?, context: Context, attrs: AttributeSet?) : this(context, attrs) {

        title?.let {
            this.title.text = title
            this.title.visibility = View.VISIBLE
        }

        subTitle?.let {
            this.subTitle.visibility = View.VISIBLE
            this.subTitle.text = subTitle
        }

        iconState?.let {
            this.iconState.visibility = View.VISIBLE
            this.iconState.setImageDrawable(iconState)
        }
    }
}
