package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.model.handler.formHandler.Internal

interface TableMetadataBuilder {

    /**
     * Sets the unique identifier of the table metadata.
     * @param uniqueId The form's unique identifier.
     */
    fun uniqueId(uniqueId: String)

    /**
     * Activates the table's contents import using OData endpoints.
     * @param metadataRef Custom OData Metadata reference endpoint
     * @param dataRef  Custom OData Data reference endpoint
     */
    fun downloadContentsUsingOData(metadataRef: String, dataRef: String)

    /**
     * The engine casts this instance to TableMetadataBuilderInternal to read the metadata item
     * when the form is saved.
     */
    val internal: Internal<out TableMetadataBuilder>

}
