package com.calvera.lib.formengine.viewModel.formChoiceList

import android.content.Context

import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

/**
 * Data Container class used to provide data for Choice List Fields View Model.
 *
 * @param context          : Android context.
 * @param field            : field matching a FormChoiceField UI object.
 * @param value            : value matching a ChoiceRecordItem UI object.
 * @param needExtraSpace   : true if the field needs extra space, false elsewhere.
 * @param isValueInvalid   : false if the matching value is in the choice list, true elsewhere.
 * @param tag              : used for extra information relative to calling code.
 */
data class ChoiceListViewModelData(
    val context: Context,
    val field: FormChoiceField,
    val value: ChoiceRecordItem?,
    val needExtraSpace: Boolean,
    val isValueInvalid: Boolean,
    val tag: Int?,
    val inputMode: InputMode
)
