/*
 * Runs the migration off the main thread and reports the outcome to MigrationViewDialog on the
 * main thread. doInBackground opens a Realm and runs the whole handler inside one transaction. Any
 * exception is returned as the result instead of being thrown. Step numbers go from the handler's
 * onProgress through publishProgress to onProgressUpdate. onPostExecute, or onCancelled delegating
 * to it, turns the result into onSuccess or onFailure.
 */
package com.calvera.inspection.module.migration.multipleobservation

import android.content.Context
import android.os.AsyncTask
import com.calvera.inspection.model.sync.InspectionApiFactory
import com.calvera.inspection.model.sync.InspectionApiFactoryImpl
import com.calvera.inspection.module.observation.multipleObservations.migration.MigrationViewDialog
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.lib.network.exceptions.ServerConnectivityException
import io.realm.Realm
import java.lang.ref.WeakReference
import org.slf4j.LoggerFactory

class MultipleObservationMigrationTask(
    private val context: WeakReference<Context>,
    private val migrationViewDialog: MigrationViewDialog,
    internal val apiFactory: InspectionApiFactory = InspectionApiFactoryImpl()
) : AsyncTask<Void, Int, Throwable?>() {

    /**
     * Assigned on the background thread and closed in the finally block of the same call.
     */
    var realm: Realm? = null

    override fun doInBackground(vararg params: Void?): Throwable? {
        realm = RealmDatabaseHandlerImpl().realm

        return try {
            // If the context has been collected, the task returns null and skips all work.
            val context = context.get() ?: return null

            // If the block throws, for example CancelledError, executeTransaction cancels the
            // transaction, so the Checklist flag changes are rolled back.
            realm?.executeTransaction { realm ->
                apiFactory.createInContext(context, realm).run {
                    val handler = MultipleObservationMigrationTaskHandler(this).also {
                        it.onProgress = { progress -> this@MultipleObservationMigrationTask.publishProgress(progress) }
                        // The cancel check throws the shared CancelledError, which the catch below
                        // returns as the task result.
                        it.checkCancel = { if (isCancelled) throw CancelledError }
                    }

                    handler.executeMigrationProcess(realm)
                }
            }

            null
        } catch (e: Exception) {
            LOG.error(e.localizedMessage)
            e
        } finally {
            // Runs on every path, including the early return when the context is gone.
            realm?.close()
        }
    }

    override fun onPostExecute(result: Throwable?) {
        super.onPostExecute(result)
        // The second argument is true only for ServerConnectivityException. A cancelled run with a
        // null result still reports failure with the "Cancelled" message.
        if (result != null) {
            if (result is ServerConnectivityException) {
                migrationViewDialog.onFailure(result.localizedMessage, true)
            } else {
                migrationViewDialog.onFailure(result.localizedMessage, false)
            }
        } else {
            if (!isCancelled) {
                migrationViewDialog.onSuccess()
            } else {
                migrationViewDialog.onFailure(CancelledError.localizedMessage, false)
            }
        }
    }

    /**
     * After cancel(), AsyncTask calls this instead of onPostExecute, so delegating makes sure the
     * dialog still gets an outcome.
     */
    override fun onCancelled(result: Throwable?) {
        super.onCancelled(result)
        onPostExecute(result)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        // Progress that arrives after cancellation is dropped.
        if (isCancelled) return
        if (values[0] != null) {
            migrationViewDialog.onProgress(values[0]!!)
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(MultipleObservationMigrationTask::class.java.simpleName)
        /**
         * A single shared instance, so its localizedMessage is "Cancelled".
         */
        internal val CancelledError = Exception("Cancelled")
    }
}
