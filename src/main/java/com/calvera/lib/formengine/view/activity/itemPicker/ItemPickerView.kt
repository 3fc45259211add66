package com.calvera.lib.formengine.view.activity.itemPicker

import android.content.Intent
import com.calvera.lib.formengine.model.itemPicker.ItemPickerData

/**
 * An interface to communicate with [ItemPickerActivity]
 *
 */

internal interface ItemPickerView {

    /**
     * Method called to display the values into the view
     *
     * @param itemPickerData : Data to be displayed
     */
    fun showItemValues(itemPickerData: ItemPickerData)

    /**
     * Method called to set the title of the toolbar
     *
     * @param title : Title she should be
     */
    fun setTitle(title: String?)

    /**
     * Method called to tell the view to close and give the selected data
     *
     * @param intent : Data to send to the caller of the picker
     */
    fun quitWithSelectedIds(intent: Intent)

    /**
     * Method called to tell the view that there is a problem with the values
     *
     */
    fun showError()

    /**
     * Method called to show that the view is loading the values
     *
     */
    fun showLoader()

    /**
     * Method called to show that the view has finished loading the values
     *
     */
    fun hideLoader()

    /**
     * Method called to tell the view no values are displayed
     */
    fun showNoResultView()
}
