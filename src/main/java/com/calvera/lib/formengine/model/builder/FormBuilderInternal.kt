package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import java.util.Date

/**
 * Extends FormBuilder with the builder's state. FormBuilderImpl implements it, and its Internal
 * wrapper is typed on it.
 */
interface FormBuilderInternal : FormBuilder {
    /**
     * Unique id for this builder.
     */
    val uniqueId: String

    /** The current form item that is associated to the current builder
     */
    val formItem: FormBuilderItem

    /** Presentation of the current form
     */
    val presentation: Presentation

    /** Date of last modification on this contents builder
     */
    val lastModificationDate: Date

    /**
     * Link tables of the current [FormBuilder]
     */
    val linkTableMetadataBuilder: List<TableMetadataBuilder>

    /**
     * Properly adjust all fields inside the [FormBuilderItem]: remove empty sections and steps.
     */
    fun clearItems()
}
