/*
 * Maps stored table record objects to TableRecord models and writes model data back to the stored
 * objects. Reads go through the record DAO and pass each stored object to createTableRecord, which
 * wraps it with the request executor and context. It then rebuilds the object's form records
 * through the form and form-record factories. createOrUpdateTableRecords writes incoming builder
 * items into stored objects, deriving keys, sort values and a display name from each item's data.
 * save copies an existing model's values back onto its stored object.
 */
package com.calvera.lib.formengine.model.database.repository.tableRecord

import com.calvera.lib.formengine.utils.json.JsonUtils
import android.content.Context
import android.util.Log

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkTableRecordItem
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDao
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.TableRecordObjectDaoImpl
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.form.TableRecordObject
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormRecordFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.key.FormKeyBlobValuesImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameTemplateImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName.FormRecordNameValueImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.sort.FormSortValuesImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

/**
 * Default TableRecordRepository implementation.
 * Provide a TableRecordDao to fetch TableRecordObject from database and map
 * it to a TableRecord.
 */
open class TableRecordRepositoryImpl(
    databaseState: DatabaseState,
    val tableRecordDao: TableRecordObjectDao = TableRecordObjectDaoImpl(databaseState),
    val tableMetadataDao: TableMetadataObjectDao = TableMetadataObjectDaoImpl(databaseState),
    val fieldResolver: FieldResolver? = null,
    val requestExecutor: RepositoryRequestExecutor =
        RepositoryRequestExecutorImpl(fieldResolver),
    private val formFactory: FormFactory = FormFactoryImpl(),
    private val formRecordFactory: FormRecordFactory =
        FormRecordFactoryImpl(fieldResolver, requestExecutor),
    private val context: Context = FormEngineImpl.instance.appContext
) : TableRecordRepository {

    companion object {
        /**
         * TAG takes the interface's simple name, not this class's, and in this file it is used
         * only by the log message in save.
         */
        val TAG: String? = TableRecordRepository::class.simpleName
    }

    /**
     * When formRecords is null, the model gets no form records. For each stored form record, the
     * form is rebuilt from the stored form, then a form record is made that is tied to that form
     * and to the new table record, and it is appended to formRecords. The list that map returns is
     * not used; only the appends matter.
     */
    private fun createTableRecord(tableRecordObject: TableRecordObject) : TableRecord {
        return TableRecordImpl(tableRecordObject, requestExecutor, context).apply {
            tableRecordObject.formRecords?.map { formRecordObject ->
                formFactory.createForm(
                    formRecordObject.form!!, fieldResolver
                ).run {
                    // Inside run, this is the freshly built form, while this@apply is the table
                    // record being assembled.
                    formRecordFactory.createFormRecord(
                        formRecordObject, this, this@apply
                    )
                }.also {
                    this@apply.formRecords.add(it)
                }
            }
        }
    }

    override fun createOrUpdateTableRecords(
        recordItems: List<FormBuilderLinkTableRecordItem>,
        tableMetadata: TableMetadata
    ) {
        // Each item is looked up by its server id within the given metadata id, and every field of
        // the returned object is then overwritten from the item.
        recordItems.forEach { recordItem ->
            tableRecordDao.findFirstOrCreateBy(recordItem.serverId, tableMetadata.uniqueId).apply {
                // This is set first because the name below reads its template from this stored
                // metadata, not from the tableMetadata argument.
                this.tableMetadata = tableMetadataDao.findFirstById(tableMetadata.uniqueId)
                // The unique id mirrors the stored object's own id.
                this.uniqueId =  this.id
                this.serverId = recordItem.serverId
                // Keys are built only when the metadata defines a key blob with keys; otherwise
                // the column becomes null.
                this.key1 = tableMetadata.key1Blob?.keys?.let {
                    FormKeyBlobValuesImpl(it, recordItem.data).valuesString
                }
                this.key2 = tableMetadata.key2Blob?.keys?.let {
                    FormKeyBlobValuesImpl(it, recordItem.data).valuesString
                }
                // Each sort column takes the item's data value under the metadata's sort field
                // name. It is null when the metadata has no sort field.
                this.sort1 = tableMetadata.sort1?.let {
                    FormSortValuesImpl(recordItem.data?.get(it)).valueString
                }
                this.sort2 = tableMetadata.sort2?.let {
                    FormSortValuesImpl(recordItem.data?.get(it)).valueString
                }
                this.name = this.tableMetadata?.recordNameTemplate?.let { template ->
                    FormRecordNameValueImpl(
                        FormRecordNameTemplateImpl(template), recordItem.data, context
                    ).nameValue
                }
                // The full item data is also kept as JSON text beside the derived columns.
                this.blob = JsonUtils.objectToStringJson(recordItem.data)
                // Every record written here is set to not deprecated.
                this.isDeprecated = false
            }
        }
    }

    /**
     * Returns every stored record for the metadata id, each rebuilt together with its form
     * records.
     */
    override fun findAllBy(metadataId: String): MutableList<TableRecord> {
        return tableRecordDao.findAllBy(metadataId).map {
            createTableRecord(it)
        } as MutableList<TableRecord>
    }

    /**
     * Same as findAllBy, but in the order the DAO's sorted query returns.
     */
    override fun findAllSortedBy(metadataId: String): MutableList<TableRecord> {
        return tableRecordDao.findAllSortedBy(metadataId).map {
            createTableRecord(it)
        } as MutableList<TableRecord>
    }

    /**
     * Null when no stored object has this server id.
     */
    override fun findFirstByServerId(serverId: Int): TableRecord? {
        return tableRecordDao.findFirstByServerId(serverId)?.let {
            createTableRecord(it)
        }
    }

    override fun findFirstByUniqueId(uniqueId: String): TableRecord? {
        return tableRecordDao.findFirstBy(uniqueId)?.let {
            createTableRecord(it)
        }
    }

    /**
     * Only updates a record that already exists under the model's unique id. The metadata link is
     * fetched again by id, and each value object is reduced to its string form. When no record is
     * found, nothing is written and only an error is logged.
     */
    override fun save(tableRecord: TableRecord) {
        tableRecordDao.findFirstBy(tableRecord.uniqueId)?.apply {
            this.tableMetadata = tableMetadataDao.findFirstById(tableRecord.tableMetadata.uniqueId)
            this.serverId = tableRecord.serverId
            this.key1 = tableRecord.key1?.valuesString
            this.key2 = tableRecord.key2?.valuesString
            this.name = tableRecord.name?.nameValue
            this.sort1 = tableRecord.sort1?.valueString
            this.sort2 = tableRecord.sort2?.valueString
            this.blob = tableRecord.blob?.valuesString
            this.isDeprecated = tableRecord.isDeprecated
        } ?: Log.e(TAG, "No TableRecord - isMobileOnly ?")
    }
}
