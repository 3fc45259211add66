/*
 * This contract drives the online autocomplete presenter. It covers lifecycle hooks, menu setup,
 * binding the selected-values layout, and loading data for a filter starting at an offset.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.google.android.flexbox.FlexboxLayout

interface AutoCompleteOnlinePresenter {
    fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?)
    fun onViewDestroy()
    fun onSaveInstanceState(outState: Bundle)

    fun customizeMenuWith(menu: Menu, inflater: MenuInflater, activity: Activity)
    fun configureViewWith(selectedValuesView: FlexboxLayout)

    fun loadData(filter: String?, offset: Int)
}
