/*
 * Runs each request inside a database transaction, reusing the open state when calls nest. The
 * outermost execute opens a state from the handler and stores it in state. Repositories receive
 * this executor, so nested execute calls see that state, skip ownership and join its transaction.
 */
package com.calvera.lib.formengine.model.database.repository

import com.calvera.lib.formengine.model.database.DatabaseHandler
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDatabaseHandler
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import kotlin.reflect.KClass

class RepositoryRequestExecutorImpl(private val fieldResolver: FieldResolver? = null,
                                    private val databaseHandler: DatabaseHandler = RealmDatabaseHandler(),
                                    private val repositoryFactory: RepositoryFactory = RepositoryFactoryImpl(fieldResolver))
: RepositoryRequestExecutor {

    var state: DatabaseState? = null


    override fun <T : Any?, U: Any> execute(kClass: KClass<out U>, presentation: Presentation?, request: (U) -> T): T? {
        // Watch out for the ownership of the database state and the transaction state of it
        var result: T? = null
        // Only the call that found no state closes it and clears the field, in finally.
        val isStateOwner = (this.state == null)
        val databaseState: DatabaseState = this.state ?: databaseHandler.state.also { this@RepositoryRequestExecutorImpl.state = it }
        // When a transaction is already open, this call neither commits nor cancels it; the outer
        // caller decides.
        val isInternalTransaction = !databaseState.isInTransaction

        try {
            if (isInternalTransaction) {
                databaseState.beginTransaction()
            }
            result = request(repositoryFactory.createRepository(kClass, databaseState, presentation, this@RepositoryRequestExecutorImpl))
            if (isInternalTransaction) {
                databaseState.commitTransaction()
            }
        }
        catch (e: Throwable) {
            if (isInternalTransaction) {
                databaseState.cancelTransaction()
            }
            // An internal transaction is cancelled before rethrowing; a nested call rethrows
            // without cancelling, so the outer call's catch cancels the shared transaction.
            throw e
        }
        finally {
            if (isStateOwner) {
                this.state = null
                databaseState.close()
            }
        }

        return result
    }
}
