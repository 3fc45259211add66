package com.calvera.lib.formengine.model.builder.convertor

import com.calvera.lib.formengine.model.builder.item.FormBuilderStepItem
import com.calvera.lib.formengine.model.builder.jsonmodel.FormStepJsonModel

internal class FormStepItemConvertorImpl(
    private var formSectionConvertor: FormSectionItemConvertor
) : FormStepItemConvertor {

    /**
     * Creates the convertor with the default section convertor.
     */
    constructor() : this(
        FormSectionItemConvertorImpl()
    )

    /**
     * @param fromFormStepData the internal model to build a builder from
     */
    override fun convert(fromFormStepData: FormStepJsonModel) = FormBuilderStepItem(
        name = fromFormStepData.name,
        sections = fromFormStepData.sections.map {
            // Sections keep their JSON order in a mutable list; apart from them, only the step
            // name is carried over.
            formSectionConvertor.convert(it)
        }.toMutableList()
    )
}
