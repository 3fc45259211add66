/*
 * Mutable field set item built from explicit values or from a FieldSetJsonModel.
 */
package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.model.builder.jsonmodel.FieldSetJsonModel

class FormBuilderFieldSetItemImpl(
        override var xmlInfo: String? = null,
        override var clearIfUnset: Boolean = false,
        override var edit: List<Int> = emptyList(),
        override var readOnly: List<Int> = emptyList()
) : FormBuilderFieldSetItem {

    /**
     * A null model, mode or value falls back to the primary constructor's defaults: null, false
     * and empty lists.
     */
    constructor(jsonModel: FieldSetJsonModel?) : this(
            xmlInfo = jsonModel?.xmlInfo,
            clearIfUnset = jsonModel?.clearIfUnset ?: false,
            edit = jsonModel?.mode?.edit ?: emptyList(),
            readOnly = jsonModel?.mode?.readOnly ?: emptyList())
}
