/*
 * Lets the presenter hand a result intent back to its screen.
 */
package com.calvera.lib.formengine.view.activity.autoComplete

import android.content.Intent

interface AutoCompleteActivityView {

    fun setResult(intent: Intent)
}
