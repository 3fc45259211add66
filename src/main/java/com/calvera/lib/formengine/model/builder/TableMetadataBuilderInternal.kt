/*
 * Gives code inside this module the mutable metadata item behind a TableMetadataBuilder.
 */
package com.calvera.lib.formengine.model.builder

import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem

internal interface TableMetadataBuilderInternal: TableMetadataBuilder {
    var tableMetadataItem: FormBuilderTableMetadataItem
}
