/*
 * Changes one FormBuilderTableMetadataItem in place through the TableMetadataBuilder calls.
 * FormEngineBuilderImpl.transaction reads that item back through internal.instance when it saves a
 * form.
 */
package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.handler.formHandler.Internal

internal class TableMetadataBuilderImpl(
    override var tableMetadataItem: FormBuilderTableMetadataItem
) : TableMetadataBuilderInternal {

    override val internal: Internal<out TableMetadataBuilderInternal> = Internal(this)

    override fun uniqueId(uniqueId: String) {
        this.tableMetadataItem.uniqueId = uniqueId
    }

    override fun downloadContentsUsingOData(
        metadataRef: String,
        dataRef: String
    ) {
        this.tableMetadataItem.metadataRef = metadataRef
        this.tableMetadataItem.dataRef = dataRef
        // Giving refs here always turns the OData download on, and no method here turns it off.
        this.tableMetadataItem.downloadContentsUsingOData = true
    }

}
