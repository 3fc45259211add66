package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.worker.FormDataFetcher

/**
 * ### Interface defining the main actions for the Form Engine builder.
 */
interface FormEngineBuilder {

    /**
     * Variable containing the Form Data fetcher of this builder.
     */
    var dataFetcher: FormDataFetcher?

    /**
     * Function to commit all changes performed by this [FormEngineBuilder].
     */
    @Throws(Error::class)
    fun commit()

    /**
     * Function to commit all changes performed by this [FormEngineBuilder] asynchronously.
     */
    @Throws(Error::class)
    fun commit(done: () -> Unit)

    /**
     * This method is used to create a [FormBuilder].
     * @param uniqueId The form's unique identifier.
     * @param name The form's name.
     * @param presentation The Form's [Presentation] intended for the user.
     * @param xmlPath The form's XML path.
     */
    fun createFormBuilder(
        uniqueId: String,
        name: String,
        presentation: Presentation,
        xmlPath: String? = null
    ): FormBuilder

    /**
     * This method is used to create a [FormBuilder] with Json Description.
     * @param uniqueId The form's unique identifier.
     * @param data The form's json description/specifications.
     * @param presentation The Form's [Presentation] intended for the user.
     */
    fun createFormBuilder(
        uniqueId: String,
        data: FormJsonModel,
        presentation: Presentation
    ): FormBuilder

    /**
     * This method is used to create a [TableMetadataBuilder].
     * @param uniqueId The form's unique identifier.
     * @param metadataRef The parent form's metadata reference.
     * @param dataRef The parent form's data reference.
     * @param tableName The chosen name for this table.
     * @param downloadContentUsingOData If 'true', activates the download
     * of the contents using the given refs.
     */
    fun createTableMetadataBuilder(
        uniqueId: String,
        metadataRef: String,
        dataRef: String,
        tableName: String,
        downloadContentUsingOData: Boolean
    ): TableMetadataBuilder
}
