/*
 * Sets out how a picker gets its fragment. Given a mode, form data and an optional network
 * handler, an implementation passes a fragment and its tag to done.
 */
package com.calvera.lib.formengine.view.activity.autoComplete.picker

import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteViewData
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler

interface AutoCompleteViewProvider {
    enum class PickerMode {
        ONLINE,
        OFFLINE
    }

    fun provide(mode: PickerMode, data: AutoCompleteViewData, formNetworkRequestHandler: FormNetworkRequestHandler?, done: (Fragment, String) -> Unit)
}
