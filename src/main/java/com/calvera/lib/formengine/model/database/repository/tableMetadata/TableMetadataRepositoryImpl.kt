/*
 * Keeps table metadata in stored DAO objects, and hands callers TableMetadataImpl wrappers that
 * pair one of those objects with the repository's single request executor. Each find-or-create
 * method first looks up an existing object, by uniqueId or by metadataRef. Only when that lookup
 * returns null does it create a new one, so a second call with the same key reaches the same
 * stored object. save goes the other way: it copies a TableMetadata's values back onto the
 * matching stored object.
 */
package com.calvera.lib.formengine.model.database.repository.tableMetadata

import com.calvera.lib.formengine.model.builder.item.FormBuilderLinkTableItem
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDao
import com.calvera.lib.formengine.model.database.dao.TableMetadataObjectDaoImpl
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadataImpl
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.utils.json.JsonUtils

/**
 * The default arguments build the DAO from databaseState and the executor from fieldResolver. When
 * a caller passes its own DAO and executor, those two constructor parameters go unused.
 */
class TableMetadataRepositoryImpl(
    databaseState: DatabaseState,
    fieldResolver: FieldResolver? = null,
    private val tableMetadataObjectDao: TableMetadataObjectDao =
        TableMetadataObjectDaoImpl(databaseState),
    private val requestExecutor: RepositoryRequestExecutor =
        RepositoryRequestExecutorImpl(fieldResolver)
) : TableMetadataRepository {

    /**
     * Finds the stored object by uniqueId, creating it if missing, then overwrites every listed
     * field from metadata. A null blob or template wrapper on metadata stores null, not an empty
     * string.
     */
    override fun save(metadata: TableMetadata) {
        val tableMetadataObject = tableMetadataObjectDao.findFirstById(metadata.uniqueId)
            ?: tableMetadataObjectDao.create(
                xmlPath = metadata.xmlPath,
                name = metadata.name,
                fullSync = metadata.fullSync,
                uniqueId = metadata.uniqueId
            )
        with(tableMetadataObject) {
            uniqueId = metadata.uniqueId
            serverId = metadata.serverId
            name = metadata.name
            fieldsBlob = metadata.fieldsBlob?.fieldsBlobString
            key1Blob = metadata.key1Blob?.keyBlobString
            key2Blob = metadata.key2Blob?.keyBlobString
            recordNameTemplate = metadata.recordNameTemplate?.recordNameTemplateString
            sort1 = metadata.sort1
            sort2 = metadata.sort2
            sort1Order = metadata.sort1Order
            sort2Order = metadata.sort2Order
            fullSync = metadata.fullSync
            metadataRef = metadata.metadataRef
            dataRef = metadata.dataRef
            deltaLink = metadata.deltaLink
        }
    }

    /**
     * Builds or refreshes the metadata for a link-table item. An existing object keeps its name,
     * fullSync, xmlPath, serverId and refs; only the key, sort, field and template columns below
     * are rewritten.
     */
    override fun findOrCreateWith(item: FormBuilderLinkTableItem): TableMetadata {
        // A newly created object gets no xmlPath and fullSync false.
        val metadataObjectDao = tableMetadataObjectDao.findFirstById(item.uniqueId)
            ?: tableMetadataObjectDao.create(
                xmlPath = null,
                name = item.name,
                fullSync = false,
                uniqueId = item.uniqueId
            )
        with(metadataObjectDao) {
            // Collects every field name the table needs, in order: key1, key2, template parts,
            // sort1, then sort2.
            val fieldsXmlInfo = mutableListOf<String>()
            item.key1?.let { fieldsXmlInfo.addAll(it) }
            item.key2?.let { fieldsXmlInfo.addAll(it) }
            // Only each template part's xmlInfo counts as a field name, not the whole part.
            item.recordNameTemplate?.let { template -> fieldsXmlInfo.addAll(template.map { it.xmlInfo }) }
            item.sort1?.let { fieldsXmlInfo.add(it) }
            item.sort2?.let { fieldsXmlInfo.add(it) }
            key1Blob = item.key1?.let { JsonUtils.objectToStringJson(it) }
            key2Blob = item.key2?.let { JsonUtils.objectToStringJson(it) }
            sort1 = item.sort1
            sort2 = item.sort2
            sort1Order = item.sort1Order
            sort2Order = item.sort2Order
            // distinct keeps first occurrences in order. For example, key1 ["a","b"], sort1 "a"
            // and sort2 "c" store ["a","b","c"].
            fieldsBlob = JsonUtils.objectToStringJson(fieldsXmlInfo.distinct())
            recordNameTemplate = item.recordNameTemplate?.let {
                JsonUtils.objectToStringJson(it)
            }
        }

        return TableMetadataImpl(
            tableMetadataObject = metadataObjectDao,
            requestExecutor = requestExecutor
        )
    }

    /**
     * When an object with uniqueId already exists, the xmlPath, name and fullSync given here are
     * ignored and the stored values stay.
     */
    override fun findOrCreateBy(
        xmlPath: String,
        uniqueId: String,
        name: String,
        fullSync: Boolean
    ): TableMetadata {
        val tableMetadataObject = tableMetadataObjectDao.findFirstById(uniqueId)
            ?: tableMetadataObjectDao.create(
                xmlPath = xmlPath,
                uniqueId = uniqueId,
                name = name,
                fullSync = fullSync
            )
        return TableMetadataImpl(
            tableMetadataObject = tableMetadataObject,
            requestExecutor = requestExecutor
        )
    }

    /**
     * Looks up by metadataRef rather than uniqueId. A new object has no xmlPath, fullSync false
     * and no uniqueId passed to create.
     */
    override fun findOrCreateBy(metadataRef: String, name: String): TableMetadata {
        val tableMetadataObject = tableMetadataObjectDao.findFirstByMetadataRef(metadataRef)
            ?: tableMetadataObjectDao.create(
                xmlPath = null,
                name = name,
                fullSync = false
            ).apply {
                // create takes no metadataRef, so it is set on the new object afterwards; a later
                // lookup by the same ref then finds this object.
                this.metadataRef = metadataRef
            }
        return TableMetadataImpl(
            tableMetadataObject = tableMetadataObject,
            requestExecutor = requestExecutor
        )
    }

    /**
     * Returns only the DAO's objects for the given fullSync flag, each wrapped with the shared
     * executor.
     */
    override fun findAll(fullSync: Boolean): List<TableMetadata> {
        return tableMetadataObjectDao.findAll(fullSync).map {
            TableMetadataImpl(
                tableMetadataObject = it,
                requestExecutor = requestExecutor
            )
        }
    }

    /**
     * Unfiltered variant: every stored object, wrapped the same way.
     */
    override fun findAll(): List<TableMetadata> {
        return tableMetadataObjectDao.findAll().map {
            TableMetadataImpl(
                tableMetadataObject = it,
                requestExecutor = requestExecutor
            )
        }
    }
}
