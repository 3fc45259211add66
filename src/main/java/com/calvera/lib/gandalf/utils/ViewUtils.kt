/*
 * Extension functions that hide the soft keyboard through the input method service; the activity
 * version delegates to its window's root view and returns null when that view is absent.
 */
package com.calvera.lib.gandalf.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

fun View.hideKeyboard(): Boolean? {
    return ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(this.windowToken, 0)
}

fun Activity.hideKeyboard(): Boolean? {
    val view: View? = this.window?.decorView?.rootView

    if (view == null) {
        return null
    }

    return view.hideKeyboard()
}
