package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderSectionItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormSectionJsonModel

/**
 * Converts a JSON section, with all its fields, into a builder section item.
 */
internal interface FormSectionItemConvertor {

    /**
     * @param fromFormSectionData the internal model to build a builder from
     */
    fun convert(fromFormSectionData: FormSectionJsonModel): FormBuilderSectionItem
}
