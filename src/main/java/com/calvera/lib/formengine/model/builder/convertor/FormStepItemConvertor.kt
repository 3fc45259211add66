package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderStepItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormStepJsonModel

/**
 * Converts a JSON step, including its sections, into a builder step item.
 */
internal interface FormStepItemConvertor {

    /**
     * @param fromFormStepData the internal model to build a builder from
     */
    fun convert(fromFormStepData: FormStepJsonModel): FormBuilderStepItem
}
