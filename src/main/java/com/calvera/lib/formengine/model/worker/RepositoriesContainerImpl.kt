/*
 * Assembles the form engine's repositories so that, by default, all of them share one database
 * state, and all except the form and form-field repositories also share one request executor.
 * Kotlin evaluates default arguments left to right, so each later default can use the state and
 * executor built before it. The Realm instance is then taken from that same state.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseHandler
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseState
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.form.FormRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formField.FormFieldRepository
import com.calvera.lib.formengine.model.database.repository.formField.FormFieldRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryData
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepository
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryInteractive
import io.realm.Realm

/**
 * Being a data class, copy() reuses the existing repositories unless they are passed in, so
 * copying with a new databaseState leaves them bound to the old state while realm is recomputed
 * from the new one.
 */
data class RepositoriesContainerImpl (
    override val databaseState: DatabaseState = RealmDatabaseHandler().state,
    val repositoryRequestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl().also {
        /**
         * This runs only when the executor default is used; an executor passed by the caller keeps
         * whatever state it already had.
         */
        it.state = databaseState
    },
    override val formRepository: FormRepository = FormRepositoryImpl(
        null,
        databaseState,
    ),
    override val tableRecordRepositoryStorable: TableRecordRepositoryStorable = TableRecordRepositoryInteractive(
        databaseState = databaseState,
        requestExecutor = repositoryRequestExecutor
    ),
    override val tableMetadataRepository: TableMetadataRepository = TableMetadataRepositoryImpl(
        databaseState = databaseState,
        requestExecutor = repositoryRequestExecutor
    ),
    override val formFieldRepository: FormFieldRepository = FormFieldRepositoryImpl(
        databaseState
        ),
    override val formRecordRepository: FormRecordRepository = FormRecordRepositoryImpl(
        FormRecordRepositoryData(null, databaseState),
        requestExecutor = repositoryRequestExecutor
    )
) : RepositoriesContainer {
    // Throws ClassCastException during construction if databaseState is not a RealmDatabaseState.
    override val realm: Realm = (databaseState as RealmDatabaseState).realm
}
