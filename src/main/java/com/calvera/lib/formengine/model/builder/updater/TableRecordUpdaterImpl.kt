/*
 * Applies server rows to table records and keeps stored records in step with their metadata.
 * createOrUpdateTableRecords resolves each row to a record by its integer Id, rebuilds it through
 * updateTableRecord, then hands the same row to the form record updater. updateMetadata uses the
 * diff helper to decide, per stored record, whether to deprecate it or migrate its blob. Writes
 * need repositoriesContainer set after construction; when it or a repository is missing, the work
 * is skipped and an error is logged.
 */
package com.calvera.lib.formengine.model.builder.updater

import android.util.Log
import com.calvera.lib.formengine.model.handler.formHandler.metadata.MetadataDiff
import com.calvera.lib.formengine.model.handler.formHandler.metadata.MetadataDiffImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlobValuesImpl
import com.calvera.lib.formengine.model.worker.RepositoriesContainer

internal class TableRecordUpdaterImpl(
    private val metadataDiff: MetadataDiff = MetadataDiffImpl(),
    private val formRecordUpdater: FormRecordUpdater = FormRecordUpdaterImpl()
) : TableRecordUpdater {
    override var repositoriesContainer: RepositoriesContainer? = null

    override fun createOrUpdateTableRecords(
        metadata: TableMetadata,
        values: List<Map<String, Any?>?>
    ) {
        // Rows are applied in order, and an Error on one row stops the loop while earlier rows
        // stay saved; an empty list saves nothing.
        values.forEach {
            val tableRecordId = it?.get("Id") as? Int
            val tableRecord = tableRecordId?.let { id ->
                repositoriesContainer?.tableRecordRepositoryStorable?.findOrCreateByServerId(
                    id,
                    metadata
                )
            }
            // A missing or non-integer "Id" is treated the same as an unresolved record
            if (it == null || tableRecord == null) throw Error("Issue finding tableRecord from ($it)")
            updateTableRecord(tableRecord, it)
            formRecordUpdater.updateFormRecords(tableRecord, it)
            // Metadata is saved once per row, so a list of three rows saves it three times.
            repositoriesContainer?.tableMetadataRepository?.save(metadata) ?: Log.e(
                TAG,
                "Missing TableMetadataRepository"
            )
        }
    }

    override fun updateMetadata(
        oldTableMetadata: TableMetadata,
        updatedTableMetadata: TableMetadata
    ) {
        // The diff is computed even when no repository is set, and an empty diff leaves every
        // stored record untouched.
        val changedMetadata = metadataDiff.getChangedMetadata(oldTableMetadata, updatedTableMetadata)
        repositoriesContainer?.tableRecordRepositoryStorable?.run {
            if (changedMetadata.isNotEmpty()) {
                findAllBy(oldTableMetadata.uniqueId).forEach { record ->
                    if (metadataDiff.hasBlobValuesAdded(record, updatedTableMetadata)) {
                        record.isDeprecated = true
                    } else {
                        (record.internal.instance as TableRecordInternal).updateBlob(
                            metadataBlob = updatedTableMetadata.fieldsBlob?.fields
                        );
                        (record.internal.instance as TableRecordInternal).updateValuesFromBlob(
                            changedMetadata = changedMetadata
                        )
                    }
                    save(record)
                }
            }
        } ?: Log.e(TAG, "Missing tableRecordRepository")
    }

    override fun updateTableRecord(
        tableRecord: TableRecord,
        values: Map<String, Any?>
    ) {
        repositoriesContainer?.tableRecordRepositoryStorable?.apply {
            // The blob keeps only the metadata's field names: with fields [a, b] and values {Id=5,
            // a=1} it becomes {a=1, b=null}, and with no fields it is empty.
            FormFieldsBlobValuesImpl(
                values = tableRecord.tableMetadata.fieldsBlob?.fields?.associateWith { values[it] } ?: emptyMap()
            ).let {
                tableRecord.blob = it
                (tableRecord as TableRecordInternal).updateValuesFromBlob(changedMetadata = TableRecordInternal.MetadataField.values().toList())
                save(tableRecord = tableRecord)
            }
        } ?: Log.e(TAG, "Missing tableRecordRepository")
    }

    companion object {
        val TAG = TableRecordUpdater::class.simpleName
    }
}
