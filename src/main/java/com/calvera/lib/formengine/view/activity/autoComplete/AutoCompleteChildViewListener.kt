/*
 * Callbacks that child fragments use to reach their host screen: push screens, report edits and
 * selections, switch choice mode, show progress and request closing.
 */
package com.calvera.lib.formengine.view.activity.autoComplete

import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

interface AutoCompleteChildViewListener {
    fun push(fragment: Fragment, tag: String)

    fun onValuesChanged()

    fun chosenValuesChanged(newValues: ArrayList<ItemPickerValue>)

    fun closeParentViewRequested()

    fun setMultiChoiceMode(isMultiChoiceMode: Boolean)

    fun isMultiChoiceMode(): Boolean

    fun showProgressBarRequested()

    fun hideProgressBarRequested()
}
