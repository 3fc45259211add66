/*
 * Builds a table record either from explicit values or from a stored TableRecordObject, wrapping
 * each raw key, name, sort and blob in its value type. The fields blob holds the record's data.
 * updateBlob removes blob entries whose keys the metadata no longer lists. updateValuesFromBlob
 * then rebuilds the key, name and sort values from the blob, but only for the metadata parts named
 * as changed, so calling updateBlob first means the rebuilt values see only fields that are still
 * listed.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import android.content.Context

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.form.TableRecordObject
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.Internal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlobValues
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlobValuesImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlobValues
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlobValuesImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameTemplate
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameValue
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameValueImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.sort.FormSortValues
import com.calvera.lib.formengine.model.handler.formHandler.metadata.sort.FormSortValuesImpl

import java.util.UUID

/**
 * context has no default; it is read during construction for noNameString and for building name
 * values.
 */
class TableRecordImpl(
    override var uniqueId: String,
    override var tableMetadata: TableMetadata,
    override var serverId: Int? = null,
    override var key1: FormKeyBlobValues? = null,
    override var key2: FormKeyBlobValues? = null,
    override var name: FormRecordNameValue? = null,
    override var sort1: FormSortValues? = null,
    override var sort2: FormSortValues? = null,
    override var blob: FormFieldsBlobValues? = null,
    override var isDeprecated: Boolean = false,
    private val context: Context
) : TableRecordInternal {

    companion object {
        /**
         * Built from TableRecord rather than TableRecordImpl, so the tag reads "TableRecord".
         */
        val TAG: String? = TableRecord::class.simpleName
    }

    /**
     * Typed with TableRecordInternal, which satisfies the interface's out-projected Internal<out
     * TableRecord>.
     */
    override val internal: Internal<TableRecordInternal> = Internal(this)

    /**
     * Neither constructor fills this list; it always starts empty.
     */
    override var formRecords: MutableList<FormRecord> = ArrayList()
    /**
     * Read from resources once, at construction, so a later locale change does not update it.
     */
    override val noNameString: String = context.getString(R.string.noNameRecordMessage)

    /**
     * A missing uniqueId gets a new random UUID, so loading the same id-less object twice gives
     * two different ids. A null tableMetadata throws java.lang.Error, which a catch of Exception
     * does not catch. sort1 and sort2 are always wrapped, even when null, unlike the keys and the
     * blob.
     */
    constructor(
        tableRecordObject: TableRecordObject,
        requestExecutor: RepositoryRequestExecutor,
        context: Context
    ) : this(
        uniqueId = tableRecordObject.uniqueId ?: UUID.randomUUID().toString(),
        tableMetadata = TableMetadataImpl(
            tableRecordObject.tableMetadata
                ?: throw java.lang.Error("TableMetadata should not be null"), requestExecutor = requestExecutor
        ),
        context = context,
        serverId = tableRecordObject.serverId,
        key1 = tableRecordObject.key1?.let { FormKeyBlobValuesImpl(it) },
        key2 = tableRecordObject.key2?.let { FormKeyBlobValuesImpl(it) },
        name = tableRecordObject.name?.let { FormRecordNameValueImpl(it, context) },
        sort1 = FormSortValuesImpl(tableRecordObject.sort1),
        sort2 = FormSortValuesImpl(tableRecordObject.sort2),
        blob = tableRecordObject.blob?.let { FormFieldsBlobValuesImpl(it) },
        isDeprecated = tableRecordObject.isDeprecated
    ) {
        // The name is only kept when the metadata defines a non-empty record name template
        this.name =
            tableMetadata.recordNameTemplate?.let { nameTemplate: FormRecordNameTemplate ->
                if (!nameTemplate.template.isNullOrEmpty() && tableRecordObject.name != null)
                    // The name value built in the delegation call above is replaced here in every
                    // case.
                    FormRecordNameValueImpl(tableRecordObject.name!!, context)
                else null
            }
    }

    /**
     * Example: with blob {a:1, b:2, c:3} and metadataBlob [a, c, d], the result is {a:1, c:3};
     * listed keys that are missing, like d, are not added. A null list or a null blob leaves the
     * record unchanged.
     */
    override fun updateBlob(metadataBlob: List<String>?) {
        metadataBlob?.let { keyList: List<String> ->
            var blobKeys: Set<String> = blob?.values?.keys ?: setOf()
            var removeKeys: List<String> = blobKeys.filter { key: String -> !keyList.contains(key) }
            // toMutableMap returns a new map, so the previous blob's map is not modified.
            var values: MutableMap<String, Any?>? = blob?.values?.toMutableMap()

            values?.let { mutableMap ->
                for (k in removeKeys) {
                    mutableMap.remove(k)
                }
                // The blob is replaced with a new instance even when no key was removed.
                blob = FormFieldsBlobValuesImpl(mutableMap)
            }
        }
    }

    /**
     * Parts not listed in changedMetadata keep their current values, and listing a part twice has
     * no extra effect. A null blob passes null values to every rebuilt part.
     */
    override fun updateValuesFromBlob(changedMetadata: List<TableRecordInternal.MetadataField>) {
        val values: Map<String, Any?>? = blob?.values

        if (changedMetadata.contains(TableRecordInternal.MetadataField.KEY1)) {
            key1 = FormKeyBlobValuesImpl(tableMetadata.key1Blob?.keys, values)
        }

        if (changedMetadata.contains(TableRecordInternal.MetadataField.KEY2)) {
            key2 = FormKeyBlobValuesImpl(tableMetadata.key2Blob?.keys, values)
        }

        if (changedMetadata.contains(TableRecordInternal.MetadataField.RECORD_NAME)) {
            // Unlike the secondary constructor, this sets a name value even when the metadata has
            // no template.
            name = FormRecordNameValueImpl(tableMetadata.recordNameTemplate, values, context)
        }

        if (changedMetadata.contains(TableRecordInternal.MetadataField.SORT1)) {
            // Example: with metadata sort1 "date" and blob {date: "x"}, sort1 wraps "x". With no
            // sort field in the metadata, sort1 becomes null.
            sort1 = tableMetadata.sort1?.let { sort: String -> FormSortValuesImpl(values?.get(sort)) }
        }

        if (changedMetadata.contains(TableRecordInternal.MetadataField.SORT2)) {
            sort2 = tableMetadata.sort2?.let { sort: String -> FormSortValuesImpl(values?.get(sort)) }
        }
    }

    /**
     * Nested values appear as their string forms, and form records appear only by name.
     */
    override fun toDisplayableValues(): Map<String, Any?> {
        return mapOf(
            "uniqueId" to uniqueId,
            "serverId" to serverId,
            "tableMetadata" to tableMetadata.name,
            "name" to name?.nameValue,
            "key1" to key1?.valuesString,
            "key2" to key2?.valuesString,
            "sort1" to sort1?.valueString,
            "sort2" to sort2?.valueString,
            "blob" to blob?.valuesString,
            "isDeprecated" to isDeprecated,
            "formRecords" to formRecords.map { formRecord: FormRecord -> formRecord.name }
        )
    }
}
