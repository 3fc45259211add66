/*
 * Carries what a FormLinkViewModel reads at construction; isValueInvalid decides whether the field
 * starts with an error, and onClick defaults to null.
 */
package com.calvera.lib.formengine.viewModel.formLink

import android.content.Context
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

data class FormLinkViewModelData(
    val context: Context,
    val fieldName: String?,
    val required: Boolean,
    val values: List<ChoiceRecordItem>,
    val needExtraSpace: Boolean,
    val isValueInvalid: Boolean,
    val tag: Int?,
    val onClick: ((FormLinkViewModel)-> Unit)? = null
)
