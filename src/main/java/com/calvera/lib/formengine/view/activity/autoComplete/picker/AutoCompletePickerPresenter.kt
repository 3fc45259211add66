package com.calvera.lib.formengine.view.activity.autoComplete.picker

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteActivityPresenter
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompleteViewProvider.PickerMode

/**
 * The picker fragment is chosen through viewProvider, which is AutoCompleteViewProviderImpl by
 * default.
 */
class AutoCompletePickerPresenter constructor(
    view: AutoCompletePickerView?,
    private val viewProvider: AutoCompleteViewProvider = AutoCompleteViewProviderImpl()
) : AutoCompleteActivityPresenter<AutoCompletePickerView>(view) {

    // region Lifecycle
    override fun loadFragmentFrom(savedInstanceState: Bundle?, intent: Intent, done: (Fragment, String) -> Unit) {
        // The shared loading runs first. A fragment is provided only on first creation, because a
        // restored activity gets its fragment back from the FragmentManager.
        super.loadFragmentFrom(savedInstanceState, intent, done)

        // Retrieves the picker mode
        mode = intent.getSerializableExtra(PICKER_MODE) as? PickerMode ?: PickerMode.OFFLINE

        // If this is not a screen rotation
        if (savedInstanceState == null) {
            // Choose the appropriate fragment to display
            viewProvider.provide(mode, data, formNetworkRequestHandler, done)
        }
    }
    // endregion

    // region AutoCompleteActivityPresenter
    override fun chosenValuesChanged(newValues: ArrayList<ItemPickerValue>) {
        // We save the newly chosen values
        selectedRecords = newValues

        // If we are using Single Choice mode and only one record is selected
        when {
            // In single choice mode, one selection is returned at once, without waiting for Back.
            !isMultiChoiceMode() && selectedRecords.size == 1 -> {
                // Send the selected record, there is no need to wait for the user to click the return button
                sendSelectedValues()
            }
            // Reached only with two or more values, since exactly one is handled above. Single
            // choice mode then fails with an Error.
            !isMultiChoiceMode() && selectedRecords.size >= 1 -> {
                throw Error("AutoComplete Picker View Launched for single choice mode but many values found")
            }
            else                                            -> {
                // Nothing to do
            }
        }

    }
    // endregion

    // region Use Case Methods
    fun onBackPressed() {
        // Back always returns whatever selection is current.
        sendSelectedValues()
    }
    // endregion

    // region Properties & Companion
    private lateinit var mode: PickerMode

    companion object {
        val TAG: String = AutoCompletePickerPresenter::class.java.simpleName

        /**
         * Intent extra key for a serialized PickerMode. A missing or non-PickerMode value means
         * OFFLINE.
         */
        const val PICKER_MODE = "PICKER_MODE"
    }
    // endregion
}
