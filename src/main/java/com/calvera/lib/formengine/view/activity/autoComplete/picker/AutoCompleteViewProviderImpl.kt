package com.calvera.lib.formengine.view.activity.autoComplete.picker

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteViewData
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompleteViewProvider.PickerMode
import com.calvera.lib.formengine.view.fragment.autocomplete.offline.AutoCompleteOfflineFragment
import com.calvera.lib.formengine.view.fragment.autocomplete.online.AutoCompleteOnlineFragment

class AutoCompleteViewProviderImpl : AutoCompleteViewProvider {

    /**
     * Chooses the fragment to use for the Picker View :
     * - the online fragment when the online mode is requested and a network request handler is available
     * - the offline fragment otherwise, which works with the preselected values and the choice mode
     */
    override fun provide(mode: PickerMode, data: AutoCompleteViewData, formNetworkRequestHandler: FormNetworkRequestHandler?, done: (Fragment, String) -> Unit) {

        // Declared without values, so each branch must assign both the fragment and the tag.
        val fragment: Fragment
        val tag: String

        // If the picker should work online
        if (mode == PickerMode.ONLINE && formNetworkRequestHandler != null) {
            tag = AutoCompleteOnlineFragment.TAG
            fragment = AutoCompleteOnlineFragment()
            fragment.arguments = Bundle().apply {
                // These literal keys must match the ones the fragment reads its arguments with.
                // Renaming only one side breaks it.
                putParcelable("AUTOCOMPLETE_NETWORK_REQUEST_KEY", formNetworkRequestHandler)
                putParcelable("FORM_CONTEXT_KEY", data)
            }
        }
        // Otherwise the picker works offline
        else {
            tag = AutoCompleteOfflineFragment.TAG
            fragment = AutoCompleteOfflineFragment()
            fragment.arguments = Bundle().apply {
                // Offline gets only the preselected values and the choice mode, never the handler,
                // so it works without a network.
                putParcelableArrayList("SELECTED_RESULTS_KEY", data.preselectedValues)
                putBoolean("IS_MULTI_CHOICE_MODE_KEY", data.isMultiChoiceMode)
            }
        }

        // done is called exactly once, whichever branch ran.
        done(fragment, tag)
    }


}
