package com.calvera.inspection.module.form

import com.calvera.lib.formengine.model.builder.FormBuilder
import com.calvera.lib.formengine.model.builder.FormEngineBuilder
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation

/**
 * The default builder is obtained from FormEngineImpl.getInstance() when no builder is passed in.
 */
class FormBuilderManagerImpl(private val formEngineBuilder: FormEngineBuilder = FormEngineImpl.instance.builder())
    : FormBuilderManager {

    /**
     * Builders made by createFormBuilder are committed only when this is called.
     */
    override fun commit() {
        formEngineBuilder.commit()
    }

    /**
     * With a null model the tag is passed as both the tag and the source argument.
     */
    override fun createFormBuilder(tag: String,
                                   model: FormJsonModel?,
                                   presentation: Presentation): FormBuilder {
        // Fall back to a builder created from the tag when there is no model or no builder was made from it
        return model?.let { formEngineBuilder.createFormBuilder(tag, it, presentation) }
            ?: formEngineBuilder.createFormBuilder(tag, tag, presentation)
    }
}
