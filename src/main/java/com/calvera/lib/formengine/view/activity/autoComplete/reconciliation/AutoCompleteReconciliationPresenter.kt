/*
 * Drives the reconciliation screen. On first creation it builds the pending-values fragment from
 * the network handler and form data. It stores each new set of chosen values, and sends them when
 * the view asks to close.
 */
package com.calvera.lib.formengine.view.activity.autoComplete.reconciliation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteActivityPresenter
import com.calvera.lib.formengine.view.fragment.autocomplete.pendingValues.AutoCompletePendingValuesFragment

class AutoCompleteReconciliationPresenter(autoCompleteReconciliationView: AutoCompleteReconciliationView?) :
    AutoCompleteActivityPresenter<AutoCompleteReconciliationView>(autoCompleteReconciliationView) {

    // region Lifecycle
    override fun loadFragmentFrom(savedInstanceState: Bundle?, intent: Intent, done: (Fragment, String) -> Unit) {
        super.loadFragmentFrom(savedInstanceState, intent, done)

        // Only add the initial fragment on creation
        if (savedInstanceState == null) {
            // With a saved state the system restores the existing fragment, so adding one here
            // would duplicate it.
            val fragment: Fragment = AutoCompletePendingValuesFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("AUTOCOMPLETE_NETWORK_REQUEST_KEY", formNetworkRequestHandler)
                putParcelable("FORM_CONTEXT_KEY", data)
            }

            done(fragment, AutoCompletePendingValuesFragment.TAG)
        }
    }
    // endregion

    // region AutoCompleteActivityPresenter

    override fun chosenValuesChanged(newValues: ArrayList<ItemPickerValue>) {
        // We save the newly chosen values
        selectedRecords = newValues
    }

    /**
     * chosenValuesChanged only stores values; this call sends them out through the base class's
     * sendSelectedValues.
     */
    fun closeParentViewRequested() {
        sendSelectedValues()
    }
    // endregion
}
