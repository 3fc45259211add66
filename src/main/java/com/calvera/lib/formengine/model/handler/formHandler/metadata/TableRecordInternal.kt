/*
 * Adds in-module hooks that prune the fields blob and rebuild the derived values for changed
 * metadata parts.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

 interface TableRecordInternal : TableRecord {
    val noNameString: String

    enum class MetadataField {
         KEY1,
        KEY2,
        RECORD_NAME,
        SORT1,
        SORT2
    }

    fun updateBlob(metadataBlob: List<String>?)

    fun updateValuesFromBlob(changedMetadata: List<MetadataField>)
}
