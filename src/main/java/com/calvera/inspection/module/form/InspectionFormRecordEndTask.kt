/*
 * Ends a form wizard by saving its record as an inspection. execute stores the context and
 * closures and registers this object as a lifecycle observer when the context is an
 * AppCompatActivity. It then starts the save through the FormRecordSaveHandler and keeps the
 * returned task so cancel can stop it. Both save outcomes call doneClosure with a null pair and a
 * message built from string resources; only the messages differ.
 */
package com.calvera.inspection.module.form

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.calvera.inspection.R
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.lib.formengine.model.handler.FormEndWizardMessage
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.error.FormEndWizardError
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import io.realm.RealmAsyncTask
import org.slf4j.LoggerFactory

class InspectionFormRecordEndTask(
    private var recordSaveHandler: FormRecordSaveHandler = FormRecordSaveHandlerImpl(RealmDatabaseHandlerImpl().realm)) : FormWizardEndTask, LifecycleObserver {


    companion object {
        private val LOG = LoggerFactory.getLogger(InspectionFormRecordEndTask::class.java.simpleName)
    }

    /**
     * Null until execute runs, or when the handler returns no task; cancel then only logs.
     */
    var savingRealmTask: RealmAsyncTask? = null

    override var showsSuccessView: Boolean = false
    override val showsErrorView: Boolean = true
    private lateinit var context: Context
    private lateinit var doneClosure: (Pair<Int?, FormEndWizardError?>, FormEndWizardMessage) -> Unit
    private lateinit var messageClosure: (FormEndWizardMessage) -> Unit

    private fun showFailRecordSave(doneClosure: (Pair<Int?, FormEndWizardError?>, FormEndWizardMessage) -> Unit) {
        val message = FormEndWizardMessage(
            R.string.errorSendingInspection,
            R.string.sendingTasksFailure,
            R.string.sendingDetailsFailure
        )
        // Both outcomes pass a null id and a null error, so only the message tells failure from
        // success.
        doneClosure(Pair(null, null), message)
    }

    private fun showSuccessRecordSave(doneClosure: (Pair<Int?, FormEndWizardError?>, FormEndWizardMessage) -> Unit) {
        val message = FormEndWizardMessage(
            R.string.successInspectionSent,
            null,
            R.string.sendingSuccessfulDetails
        )
        doneClosure(Pair(null, null), message)
    }

    override fun cancel() {
        savingRealmTask?.cancel()
        // Logs as an error even when no task was running.
        LOG.error("Unable to save record, realm transaction canceled")
    }

    override fun execute(
        context: Context,
        formRecord: FormRecord,
        messageClosure: (FormEndWizardMessage) -> Unit,
        doneClosure: (Pair<Int?, FormEndWizardError?>, FormEndWizardMessage) -> Unit) {

        this.context = context
        this.doneClosure = doneClosure
        this.messageClosure = messageClosure

        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)

        // The callbacks capture the doneClosure argument directly rather than the stored field.
        savingRealmTask = recordSaveHandler.save(formRecord, { showSuccessRecordSave(doneClosure) }, { showFailRecordSave(doneClosure) })
    }
}
