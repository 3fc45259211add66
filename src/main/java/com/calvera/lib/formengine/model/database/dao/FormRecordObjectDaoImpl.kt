/*
 * Realm-backed reads and writes for form records, each run through the `realm` handle that
 * RealmDao derives from the DatabaseState. Records reach their form and table record through
 * links, so the queries filter on dotted link paths. Field names come from Kotlin property
 * references, so renaming a model property updates the query path too. List results are wrapped in
 * RealmResultWrapper so callers get a plain List. Create and delete change the realm, so in Realm
 * they have to run inside a write transaction.
 */
package com.calvera.lib.formengine.model.database.dao

import app.realm.proxy.AppHelpers
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.database.wrapper.RealmResultWrapper
import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.form.TableMetadataObject
import com.calvera.lib.formengine.model.form.TableRecordObject

internal class FormRecordObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState), FormRecordObjectDao {

    override fun create(identifier: String, formUniqueId: String): FormRecordObject {
        // The form must already exist. An unknown formUniqueId throws an Error before any record
        // is created.
        val form = realm.where(FormObject::class.java)
            .equalTo("uniqueId", formUniqueId)
            .findFirst()
            ?: throw Error("cannotFindForm")

        // The new object gets its generated id from the helper, and the caller's identifier goes
        // into uniqueId alongside that id.
        val formRecord = AppHelpers.createObjectWithUuid(realm, FormRecordObject::class.java).apply {
            this.form = form
            uniqueId = identifier
        }

        return formRecord
    }

    override fun delete(formRecordObject: FormRecordObject) {
        // Child field records are removed first, because the list can no longer be read once the
        // parent is deleted.
        formRecordObject.fieldsRecords?.deleteAllFromRealm()
        formRecordObject.deleteFromRealm()
    }

    override fun findAllByForm(formUniqueId: String): List<FormRecordObject> {
        val result = realm.where(FormRecordObject::class.java)
            .equalTo("${FormRecordObject::form.name}.${FormObject::uniqueId.name}", formUniqueId)
            .findAll()
        return RealmResultWrapper(result)
    }

    override fun findAllByTable(tableRecordId: String): List<FormRecordObject> {
        val result = realm.where(FormRecordObject::class.java)
            .equalTo("${FormRecordObject::tableRecord.name}.${TableRecordObject::uniqueId.name}", tableRecordId)
            .findAll()
        return RealmResultWrapper(result)
    }

    // Non-deprecated records whose name template changed or whose name is not set yet
    override fun findAllToRecomputeNames(formUniqueId: String, recordNameTemplate: String?): List<FormRecordObject> {
        // Example: a record whose table record has a null name is returned even when the stored
        // template equals recordNameTemplate, because the two conditions are OR-ed inside the
        // group.
        val result = realm.where(FormRecordObject::class.java)
            .equalTo("${FormRecordObject::form.name}.${FormObject::uniqueId.name}", formUniqueId)
            .equalTo("${FormRecordObject::tableRecord.name}.${TableRecordObject::isDeprecated.name}", false)
            .beginGroup()
                .notEqualTo(
                    "${FormRecordObject::form.name}.${FormObject::tableMetadata.name}" +
                            ".${TableMetadataObject::recordNameTemplate.name}",
                    recordNameTemplate
                )
                .or()
                .isNull("${FormRecordObject::tableRecord.name}.${TableRecordObject::name.name}")
            .endGroup()
            .findAll()
        return RealmResultWrapper(result)
    }

    override fun findFirstBy(identifier: String, formUniqueId: String): FormRecordObject? {
        // Matching on both fields keeps a record with the same identifier under another form from
        // being returned.
        return realm.where(FormRecordObject::class.java)
            .equalTo("uniqueId", identifier)
            .equalTo("${FormRecordObject::form.name}.${FormObject::uniqueId.name}", formUniqueId)
            .findFirst()
    }

}
