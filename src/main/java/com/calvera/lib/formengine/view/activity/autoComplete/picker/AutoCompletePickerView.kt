/*
 * Picker view contract: the shared activity view plus an error-message hook.
 */
package com.calvera.lib.formengine.view.activity.autoComplete.picker

import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteActivityView

interface AutoCompletePickerView : AutoCompleteActivityView {
    fun showErrorWith(message: String)
}
