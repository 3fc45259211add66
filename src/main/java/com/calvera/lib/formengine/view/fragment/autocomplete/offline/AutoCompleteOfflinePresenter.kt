/*
 * Operations the offline autocomplete fragment delegates: restoring and saving state, key handling
 * on the input, adding a typed value, and configuring the view.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.offline

import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText

interface AutoCompleteOfflinePresenter {

    fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?)
    fun onKeyboardDoneClick(keyCode: Int, event: KeyEvent, inputField: EditText): Boolean
    fun addNewValue(value: String)
    fun configureView()
    fun onSaveInstanceState(outState: Bundle)

}
