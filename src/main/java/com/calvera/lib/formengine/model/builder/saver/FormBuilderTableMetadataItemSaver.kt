/*
 * Declares two ways to get a saved table metadata record from builder input. One matches on the
 * item's metadata reference and the other on a unique id or a given record. Both always return a
 * non-null record.
 */
package com.calvera.lib.formengine.model.builder.saver

import com.calvera.lib.formengine.model.builder.item.FormBuilderItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderTableMetadataItem
import com.calvera.lib.formengine.model.form.TableMetadataObject
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal interface FormBuilderTableMetadataItemSaver {

    /**
     * The table metadata item is non-null here, unlike in the unique-id variant.
     */
    fun createTableMetadataWithMetadataRef(
            uniqueId: String?,
            formItem: FormBuilderItem?,
            tableMetadataItem: FormBuilderTableMetadataItem,
            repositoriesContainer: RepositoriesContainer
    ): TableMetadataObject

    /**
     * Every argument except the container may be null, and a record is still returned.
     */
    fun createTableMetadataWithUniqueId(
            uniqueId: String?,
            tableMetadataObject: TableMetadataObject?,
            formItem: FormBuilderItem?,
            tableMetadataItem: FormBuilderTableMetadataItem?,
            repositoriesContainer: RepositoriesContainer
    ): TableMetadataObject
}
