/*
 * Bundles the constructor inputs of FormDateViewModel; isDateInvalid makes the model start with an
 * error message, and inputMode decides whether the field is required.
 */
package com.calvera.lib.formengine.viewModel.formDate

import android.content.Context
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.form.InputMode
import java.util.Calendar

data class FormDateViewModelData(
    val context: Context,
    val field: FormDateField,
    val date: Calendar?,
    val needExtraSpace: Boolean,
    val isDateInvalid: Boolean,
    val tag: Int?,
    val inputMode: InputMode
)
