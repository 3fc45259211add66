/*
 * Runs workflow work inside one database transaction. perform takes the handler's state on first
 * use, builds a repositories container over it when none is held, opens a transaction if none is
 * open, and passes the container to the block. save commits and closes the state when a
 * transaction is open, while cancel rolls back any open transaction and then closes the state.
 * Both clear the state and container, so the next perform starts from a fresh state.
 */
package com.calvera.lib.formengine.model.workflow

import com.calvera.lib.formengine.model.database.DatabaseHandler
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseHandler
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.form.FormRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepository
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepositoryImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryInteractive
import com.calvera.lib.formengine.model.worker.RepositoriesContainer
import com.calvera.lib.formengine.model.worker.RepositoriesContainerImpl
import com.calvera.lib.leatherman.workflow.WorkflowDatabaseSaver
import com.calvera.lib.leatherman.workflow.WorkflowDatabaseSaverError

/**
 * Will use the [databaseHandler] and [repositories] to persist data through the lifetime of
 * the workflow.
 */
class DatabaseSaver(
        private val databaseHandler: DatabaseHandler = RealmDatabaseHandler(),
        private var repositories: RepositoriesContainer? = null)
    : WorkflowDatabaseSaver<RepositoriesContainer> {

    /**
     * Null before the first perform and again after every save or cancel.
     */
    private var databaseState: DatabaseState? = null

    override fun begin() {
        // Throws only if an earlier perform left a transaction open; with no state yet it does
        // nothing.
        if (databaseState?.isInTransaction == true) throw WorkflowDatabaseSaverError.TransactionAlreadyOpen()
    }

    override fun perform(block: (RepositoriesContainer) -> Unit) {
        if (databaseState == null) {
            databaseState = databaseHandler.state
        }
        // A container passed to the constructor is used only until the first save or cancel, after
        // which one is built over the current state.
        if (repositories == null) {
            repositories = RepositoriesContainerImpl(databaseState!!)
        }

        // Later perform calls reuse the open transaction, so their work is committed or rolled
        // back together.
        if (databaseState?.isInTransaction == false) {
            databaseState?.beginTransaction()
        }
        repositories?.let { block(repositories!!) }
    }

    override fun cancel() {
        if (databaseState?.isInTransaction == true) {
            databaseState?.cancelTransaction()
        }
        // The state is closed here even when no transaction was open.
        databaseState?.close()

        databaseState = null
        repositories = null
    }

    override fun save() {
        // Unlike cancel, the state is closed here only when a transaction is open.
        if (databaseState?.isInTransaction == true) {
            databaseState?.commitTransaction()
            databaseState?.close()
        }

        databaseState = null
        repositories = null
    }
}
