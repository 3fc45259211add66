/*
 * Groups the Realm instance, the database state and the repositories that the workers obtain by
 * casting the untyped argument of `databaseSaver.perform` to this type.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.formField.FormFieldRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepository
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable

import io.realm.Realm

/**
 * The workers read `formRepository`, `formRecordRepository`, `tableRecordRepositoryStorable` and
 * `tableMetadataRepository` directly. `ODataInitialWorker` passes the whole container on to its
 * savers.
 */
interface RepositoriesContainer {
    val realm: Realm
    val databaseState: DatabaseState
    val formRepository: FormRepository
    val formRecordRepository: FormRecordRepository
    val tableRecordRepositoryStorable: TableRecordRepositoryStorable
    val formFieldRepository: FormFieldRepository
    val tableMetadataRepository: TableMetadataRepository
}
