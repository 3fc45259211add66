/*
 * Contract for a row that shows one selectable record of an advanced link field.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formAdvancedLink

import com.calvera.lib.formengine.viewModel.formAdvancedLink.AdvancedLinkRecordViewModel

interface FormAdvancedLinkFieldRecordViewHolder {

    fun bind(model : AdvancedLinkRecordViewModel)
}
