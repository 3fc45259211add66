/*
 * Inputs for one run: the items whose titles seed the searches, plus settings sent with every
 * autocomplete request.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier

import android.content.Context
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

data class AutoCompleteReconcilerData(
    val context: Context,
    val fieldXmlInfo: String,
    val pageXlmPath: String,
    val itemsToValidate: List<ItemPickerValue>,
    val formContext: Map<String, Any?>,
    val inputMode: String,
    val recordId: Int?
)
