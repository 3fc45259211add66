package com.calvera.lib.formengine.view.fragment.autocomplete.offline

import android.content.Context
import com.google.android.flexbox.FlexboxLayout

/**
 * The presenter reads viewContext and selectedValuesView from this; both may be null.
 */
interface AutoCompleteOfflineView {
    var presenter: AutoCompleteOfflinePresenter?
    var viewContext: Context?

    val selectedValuesView: FlexboxLayout?

    /**
     * Should scroll down to the selected values view
     */
    fun scrollDown()

    /**
     * Should hide the network state icon
     */
    fun hideNetworkStateIcon()
}
