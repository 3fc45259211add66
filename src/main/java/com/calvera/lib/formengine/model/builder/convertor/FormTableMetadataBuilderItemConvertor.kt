/*
 * Declares the contract for deriving builder table metadata from a whole parsed form JSON model.
 */
package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel

interface FormTableMetadataBuilderItemConvertor {
    fun convert(fromFormData: FormJsonModel): FormBuilderTableMetadataItem
}
