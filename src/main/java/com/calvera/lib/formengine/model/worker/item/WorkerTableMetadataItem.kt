/*
 * Describes a table's metadata as read by Gson from JSON, with every field optional. Getters
 * derive key lists, record-name parts and the first two sort entries, and fieldsBlob joins them
 * into one list of field names. Each getter recomputes its value on every read.
 */
package com.calvera.lib.formengine.model.worker.item

import com.calvera.lib.formengine.model.builder.jsonmodel.FormKeysJsonModel
import com.calvera.lib.formengine.model.builder.jsonmodel.FormRecordNamesJsonModel
import com.calvera.lib.formengine.model.builder.jsonmodel.FormSortJsonModel
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNamePart
import com.google.gson.annotations.SerializedName

data class WorkerTableMetadataItem(
    @SerializedName("keys")       val keys: FormKeysJsonModel? = null,
    @SerializedName("sort")       val sort: List<FormSortJsonModel>? = null,
    @SerializedName("recordName") val recordName: List<FormRecordNamesJsonModel>? = null,
    @SerializedName("xmlPath")    val xmlPath: String? = null,
    @SerializedName("id")         val serverId: String? = null,
    @SerializedName("name")       val name: String? = null,
) {
    val primaryKeys get() = keys?.primary
    val secondaryKeys get() = keys?.secondary

    /**
     * Any part missing xmlInfo or separator throws Error, so reading this property fails.
     */
    val recordNameTemplate get() = recordName?.map {
        FormRecordNamePart(it.xmlInfo ?: throw Error("record name part xmlInfo should not be null"), it.separator ?: throw Error("record name part separator should not be null"))
    }
    /**
     * Only the first two sort entries are read, so a one-entry list gives null for sort2 and
     * sort2Order.
     */
    val sort1 get() = sort?.getOrNull(0)?.xmlInfo
    val sort2 get() = sort?.getOrNull(1)?.xmlInfo
    val sort1Order get() = sort?.getOrNull(0)?.order
    val sort2Order get() = sort?.getOrNull(1)?.order

    /**
     * The order is primary keys, secondary keys, record-name xmlInfo values, sort1, then sort2.
     * Null sections are skipped and repeats are kept, so a key that is also a sort field appears
     * twice.
     */
    val fieldsBlob: List<String> get() = mutableListOf<String>().apply {
        primaryKeys?.let { addAll(it) }
        secondaryKeys?.let { addAll(it) }
        recordNameTemplate?.let { addAll(it.map { it.xmlInfo }) }
        sort1?.let { add(it) }
        sort2?.let { add(it) }
    }
}
