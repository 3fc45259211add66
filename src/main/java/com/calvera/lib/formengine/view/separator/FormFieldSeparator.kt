/*
 * Draws the line between form fields, and its mode picks both color and height. All four
 * constructors paint the normal separator color but leave the height to the layout. Only assigning
 * a mode that differs from the current one changes anything: the color is replaced, and the height
 * is set on the existing layout params, which are then reassigned.
 */
package com.calvera.lib.formengine.view.separator

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R

class FormFieldSeparator : View {

    var mode = Mode.NORMAL
        set(mode) {
            // Assigning the current mode again does nothing. Since the starting mode is NORMAL, a
            // first assignment of NORMAL leaves the layout-given height in place.
            if (field != mode) {
                field = mode
                when (field) {
                    // With no layout params yet, the whole branch is skipped, color included,
                    // while the new mode is still stored; assigning that same mode again later
                    // will not apply it.
                    Mode.ERROR -> layoutParams?.let {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.errorPrimaryColor))
                        it.height = context.resources.getDimensionPixelSize(R.dimen.field_separator_height_highlight)
                        // Reassigning layoutParams is what makes the view request a new layout;
                        // changing the height on the existing object alone would not.
                        this.layoutParams = it
                    }
                    Mode.WARNING -> layoutParams?.let {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.warningPrimaryColor))
                        it.height = context.resources.getDimensionPixelSize(R.dimen.field_separator_height_highlight)
                        this.layoutParams = it
                    }
                    Mode.NORMAL -> layoutParams?.let {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.separatorColor))
                        it.height = context.resources.getDimensionPixelSize(R.dimen.field_separator_height_normal)
                        this.layoutParams = it
                    }
                }
            }
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The one- and two-argument constructors delegate here with null attributes and a zero style,
     * so they all end up with the normal color.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.separatorColor))
    }

    /**
     * This constructor is limited to API 21 and later, where View accepts a default style
     * resource.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.separatorColor))
    }

    /**
     * Separator mode, the mode impacts the height and the color displayed
     */
    enum class Mode {
        // Displays the separator normally
        NORMAL,
        // Displays the separator with error color
        ERROR,
        // Displays the separator with warning color
        WARNING
    }

}
