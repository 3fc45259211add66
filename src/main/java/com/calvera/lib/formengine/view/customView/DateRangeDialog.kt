/*
 * Shows a message popup pinned near the bottom of the screen. It has no title, no dimming and a
 * transparent background, and it takes no focus, so the screen behind stays usable.
 */
package com.calvera.lib.formengine.view.customView

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.calvera.lib.formengine.R
import com.calvera.lib.leatherman.analytics.TrackerImpl

class DateRangeDialog(
    context: Context,
    val message: String,
    private val height: Int
) : Dialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ownerActivity?.let {
            TrackerImpl.instance.trackScreen("Simple Date View", it)
        }
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.view_date_range_dialog)
        findViewById<TextView>(R.id.view_date_range_dialog_text).text = message
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // A non-focusable window leaves key input with the window behind it.
        window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window?.attributes?.gravity = Gravity.BOTTOM
        // With bottom gravity, y lifts the window above the bottom edge; a height of 200 places it
        // 200 pixels up.
        window?.attributes?.y = height
    }
}
