/*
 * Runs one inspection send off the main thread inside a single Realm transaction, and reports
 * failures on the event bus. The Realm comes from the handler and the sending work from the
 * executor. A failure event carries whether the cause was a lost connection.
 */
package com.calvera.inspection.module.inspection.sending

import android.os.AsyncTask

import com.calvera.inspection.model.network.executor.event.CreatingInspectionFailEvent
import com.calvera.inspection.module.checklist.sending.SendingExecutorForInspection
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.calvera.inspection.module.realm.RealmDatabaseHandler
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.lib.network.exceptions.ServerConnectivityException
import com.calvera.lib.thunder.response.error.ThunderError
import com.squareup.otto.Bus

import io.realm.Realm

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SendInspectionTask(private val executor: SendingExecutorForInspection,
                         private val eventBus: Bus = EventBusImpl.mainThread(),
                         private val handler: RealmDatabaseHandler = RealmDatabaseHandlerImpl()) : AsyncTask<String, Unit, Unit>() {

    private companion object {
        val LOG: Logger = LoggerFactory.getLogger(SendInspectionTask::class.java.simpleName)
    }

    /**
     * Only the first string goes to the executor, and all it writes is committed together; any
     * further strings are ignored. With no strings, no transaction starts and a failure event with
     * the offline flag false is posted.
     */
    override fun doInBackground(vararg params: String) {
        var realm: Realm = handler.realm

        try {
            if (!params.isEmpty()) {
                realm.beginTransaction()
                params.first()?.let { executor.execute(it, realm) }
                realm.commitTransaction()
            } else {
                eventBus.post(CreatingInspectionFailEvent(false))
            }
        } catch (e: Exception) {
            LOG.error(e.localizedMessage)

            // Rolls back whatever the executor wrote before it threw, so no partial send stays
            // stored.
            realm.cancelTransaction()

            // For example, a ServerConnectivityException gives true and an IllegalStateException
            // gives false.
            val isOffline = e is ServerConnectivityException || e is ThunderError.Offline

            eventBus.post(CreatingInspectionFailEvent(isOffline))
        } finally {
            // Runs on every path, including the empty and failing ones.
            realm.close()
        }
    }
}
