/*
 * Specializes the shared link view model so its error text comes from the string resource for an
 * outdated value.
 */
package com.calvera.lib.formengine.viewModel.formLink.offlineLink

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData

class FormOfflineLinkViewModel(
    data: FormLinkViewModelData
) : FormLinkViewModel(data) {
    override val errorResourceId: Int
        get() = R.string.errorOutdatedValue
}
