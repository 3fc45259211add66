/*
 * Contract the presenter uses to drive the pending-values screen: it reads viewContext and the two
 * flexbox containers to add chips, and calls hideOfflineContainer and showNoResultsLabel when no
 * preselected value lacks a search id.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.pendingValues

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.calvera.lib.formengine.view.customView.HeaderCardView
import com.google.android.flexbox.FlexboxLayout

/**
 * Defines Autocomplete Reconciliation view's public methods.
 *
 */
internal interface AutoCompletePendingValuesView {

    val parentActivity: FragmentActivity?
    val viewContext: Context?
    val onlineSelectedValuesView: FlexboxLayout?
    val offlineSelectedValuesView: FlexboxLayout?
    val headerCardView: HeaderCardView
    var presenter: AutoCompletePendingValuesPresenter?
    fun hideOfflineContainer()
    fun showNoResultsLabel()
}
