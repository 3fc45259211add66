/*
 * Specializes the shared link view model so its error text comes from the string resource for a
 * value with no match.
 */
package com.calvera.lib.formengine.viewModel.formLink.hardLink

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData

class FormHardLinkViewModel(
    data: FormLinkViewModelData
) : FormLinkViewModel(data) {
    override val errorResourceId: Int
        get() = R.string.errorNoMatchingValue
}
