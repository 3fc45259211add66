package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.builder.FormBuilderObjectPosition.END
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkTableItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderSectionItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderStepItem
import com.calvera.lib.formengine.model.handler.formHandler.Internal
import java.util.HashMap

/**
 * Every mutator returns FormBuilder, so calls can be chained. Steps are addressed by name, while
 * sections and fields are addressed by their xmlInfo. Each position parameter defaults to END, so
 * items are appended unless a caller asks for another position.
 */
interface FormBuilder {
    /**
     * The `out` projection lets an implementation return its own Internal type. Callers can read
     * FormBuilder values from it but cannot pass a FormBuilder into members that take the type
     * parameter.
     */
    val internal: Internal<out FormBuilder>

    /**
     * Nullable, so callers must handle a builder that has no table metadata builder.
     */
    val tableMetadataBuilder: TableMetadataBuilder?

    /**
     * Adds the given FormStep at the given position.
     */
    fun addStep(
        stepItem: FormBuilderStepItem,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Utility function. Adds a FormStep built from the given name and details.
     */
    fun addStep(
        name: String,
        details: String? = null,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Adds the given FormSection to the FormStep named [stepName].
     */
    fun addSection(
        sectionItem: FormBuilderSectionItem,
        stepName: String,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Utility function. Adds a FormSection built from the given xml info and name to the FormStep named [stepName].
     */
    fun addSection(
        xmlInfo: String,
        name: String,
        stepName: String,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Adds the given FormField to the FormSection identified by [sectionXmlInfo].
     */
    fun addField(
        fieldItem: FormBuilderFieldItem,
        sectionXmlInfo: String,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Utility function. Adds a FormField of the given type to the FormSection identified by [sectionXmlInfo].
     */
    fun addField(
        xmlInfo: String,
        name: String,
        type: FormFieldType,
        sectionXmlInfo: String,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Utility function. Adds a FormField of the given raw type to the FormSection identified by [sectionXmlInfo].
     */
    fun addField(
        xmlInfo: String,
        name: String,
        rawType: Int,
        sectionXmlInfo: String,
        position: FormBuilderObjectPosition = END,
    ): FormBuilder

    /**
     * Sets whether the FormStep named [name] moves to the next step automatically.
     */
    fun setStep(
        name: String,
        autoMoveToNextStep: Boolean,
    ): FormBuilder

    /**
     * Sets the table record data of the FormField identified by [xmlInfo].
     */
    fun setField(
        xmlInfo: String,
        tableRecordData: FormBuilderLinkTableItem,
    ): FormBuilder

    /**
     * Sets the local properties of the FormField identified by [xmlInfo].
     */
    fun setField(
        xmlInfo: String,
        localProperties: FormBuilderFieldLocalPropertiesItem,
    ): FormBuilder

    /**
     * Adds the given links; [combine] builds one link from an old and a new one.
     */
    fun addLinks(
        links: HashMap<String, FormBuilderLinkItem>,
        combine: (old: FormBuilderLinkItem, new: FormBuilderLinkItem) -> FormBuilderLinkItem,
    ): FormBuilder
}
