/*
 * Wraps a Realm in one write transaction for the workflow library: begin opens it, perform runs
 * blocks inside it, and save or cancel commits or discards it. Both then close the Realm and null
 * the field, so the next begin fetches it again from databaseHandler.
 */
package com.calvera.inspection.model.sync.workflow

import com.calvera.inspection.module.realm.RealmDatabaseHandler
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.lib.leatherman.workflow.WorkflowDatabaseSaver
import com.calvera.lib.leatherman.workflow.WorkflowDatabaseSaverError
import io.realm.Realm

class DatabaseSaver(private val databaseHandler: RealmDatabaseHandler = RealmDatabaseHandlerImpl()) : WorkflowDatabaseSaver<Realm> {
    var realm : Realm? = null


    /**
     * A Realm left non-null but outside a transaction is reused rather than fetched again.
     */
    override fun begin() {
        if (realm != null && realm!!.isInTransaction) {
            throw WorkflowDatabaseSaverError.TransactionAlreadyOpen()
        }
        if (realm == null) {
            realm = databaseHandler.realm
        }
        realm?.beginTransaction()
    }

    override fun cancel() {
        if (realm != null && realm!!.isInTransaction) {
            realm?.cancelTransaction()
        }
        if (realm != null && !realm!!.isClosed) {
            realm?.close()
        }
        realm = null
    }

    override fun save() {
        if (realm != null && realm!!.isInTransaction) {
            realm?.commitTransaction()
        }
        if (realm != null && !realm!!.isClosed) {
            realm?.close()
        }
        realm = null
    }

    override fun perform(block: (Realm) -> Unit) {
        // Blocks may only run inside an open transaction, so begin must come first; after save or
        // cancel the field is null and this throws.
        if (realm == null || !realm!!.isInTransaction) {
            throw WorkflowDatabaseSaverError.TransactionNotOpen()
        }

        realm?.let { block(it) }
    }
}
