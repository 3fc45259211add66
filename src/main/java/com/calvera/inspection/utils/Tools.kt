/*
 * Helpers with no state: one converts density-independent pixels to whole pixels for the current
 * display, the other hides an activity's soft keyboard.
 */
package com.calvera.inspection.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

object Tools {
    fun convertToPixel(context: Context, dps: Float): Int {
        // The scaled value is rounded to the nearest integer; for example, 10 dp at density 1.5
        // gives 15.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.resources.displayMetrics))
    }

    fun hideKeyboardFrom(activity: Activity?) {

        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        var view: View? = activity.currentFocus

        if (view == null) {

            // With no focused view, a new view supplies the window token.
            view = View(activity)
        }

        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
