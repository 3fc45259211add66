/*
 * Fills the table record of a form record with values derived from the form's answers, guided by
 * its table metadata. The form values become a map from each field's XML name to a small map
 * holding its "value" and, for date fields, its "dateFormat". An "Id" entry with the record's
 * server id is added to that map. Each metadata element (two keys, a name template, two sorts, a
 * fields list) is then resolved against the same map, and an element missing from the metadata
 * sets its table record property to null.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import android.content.Context
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.fields.FormFieldsBlobValuesImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlobValuesImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameValueImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.sort.FormSortValuesImpl

class TableRecordResolverImpl(private val context: Context) : TableRecordResolver {
  companion object {
    const val VALUE = "value"
    const val TABLE_RECORD_ID_KEY = "Id"
    const val DATE_FORMAT = "dateFormat"
  }

  override fun resolveTableRecord(record: FormRecord) {
    val formTableRecord = record.tableRecord
    val tableMetadata = record.tableRecord.tableMetadata

    // get all xml fields and their values
    val formValuesMap = record.values.all
    // Values without fieldXmlInfo are dropped, and if two values share an XML name, toMap keeps
    // the later one.
    val formValuesListMap = formValuesMap
      .filter { value -> value.fieldXmlInfo != null }
      .map { value ->
        val xml = value.fieldXmlInfo
        val formValueMap = mutableMapOf(VALUE to value.value)
        if (value.formField is FormDateField){
          // Only date fields get this second entry, so other fields' maps hold just the value.
          formValueMap[DATE_FORMAT] = (value.formField as FormDateField).dateFormat.value
        }
        xml!! to formValueMap
      }.toMap()

    // map of xml field name and value, which should be the form values map
    val xmlValurs = formValuesListMap.toMutableMap().apply {
      // Set after the form values, so a form field whose XML name is "Id" is replaced by the
      // server id.
      this[TABLE_RECORD_ID_KEY] = mutableMapOf<String, Any?>(VALUE to record.tableRecord.serverId)
    }

    formTableRecord.key1 =
      tableMetadata.key1Blob?.keys?.let { blob -> FormKeyBlobValuesImpl(blob, xmlValurs) }
    formTableRecord.key2 =
      tableMetadata.key2Blob?.keys?.let { blob -> FormKeyBlobValuesImpl(blob, xmlValurs) }
    formTableRecord.name =
      tableMetadata.recordNameTemplate?.let { template -> FormRecordNameValueImpl(template, xmlValurs, context) }
    // the sort value is only taken from a map whose keys are all strings
    formTableRecord.sort1 = tableMetadata.sort1?.let {
      FormSortValuesImpl(
        (xmlValurs[it] as? Map<*, *>)
          ?.takeIf { map -> map.keys.all { key -> key is String } }
          ?.get(VALUE)
      )
    }
    formTableRecord.sort2 = tableMetadata.sort2?.let {
      FormSortValuesImpl(
        (xmlValurs[it] as? Map<*, *>)
          ?.takeIf { map -> map.keys.all { key -> key is String } }
          ?.get(VALUE)
      )
    }
    // Only the "value" entry of each listed field goes into the blob, so a date field's format is
    // not kept there.
    formTableRecord.blob =
      tableMetadata.fieldsBlob?.fields?.let { fields -> FormFieldsBlobValuesImpl(fields, xmlValurs) }
  }
}
