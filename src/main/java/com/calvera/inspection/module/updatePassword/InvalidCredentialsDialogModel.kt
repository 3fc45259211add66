/*
 * Drives a password re-entry dialog whose visibility, text and click properties are all derived
 * from status, and the view re-reads them whenever onUpdate fires. Typing updates the held
 * password through textWatcher. The positive button in RESET_PWD starts a workflow that runs
 * InitConnectionWorker then SaveAccountWorker with an account built from that password. Workflow
 * callbacks move status to IN_PROGRESS, FAILED or FAILED_END, or close the dialog and show a toast
 * on success. Callbacks left null are skipped.
 */
package com.calvera.inspection.module.updatePassword

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.error.ServerErrorFactory
import com.calvera.inspection.model.network.executor.error.ServerErrorFactoryImpl
import com.calvera.inspection.model.sync.workflow.WorkerWorkflowFactory
import com.calvera.inspection.model.sync.workflow.WorkerWorkflowFactoryImpl
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.inspection.model.sync.workflow.worker.SaveAccountWorker
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.utils.ToastWrapper
import com.calvera.inspection.utils.ToastWrapperImpl
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.calvera.lib.network.server.Server

/**
 * The default lifecycleOwner casts context, so unless an owner is passed the context must be a
 * LifecycleOwner or construction throws ClassCastException; the default workflow is built from
 * that owner's lifecycleScope.
 */
class InvalidCredentialsDialogModel(
    private val context: Context,
    lifecycleOwner: LifecycleOwner = context as LifecycleOwner,
    private val toastFactory: ToastWrapper = ToastWrapperImpl(context),
    private val accountFactory: InitConnectionAccountFactory = InitConnectionAccountFactoryImpl(context),
    workflowFactory: WorkerWorkflowFactory = WorkerWorkflowFactoryImpl(),
    private val requestWorkflow: WorkerWorkflow<InitConnectionWorker.Param, AccountData> = workflowFactory.credentialWorkflow(lifecycleOwner.lifecycleScope),
    private val serverErrorFactory: ServerErrorFactory = ServerErrorFactoryImpl()
) {

    /**
     * RESET_PWD shows the password field; IN_PROGRESS hides the buttons and shows progress; FAILED
     * is a login/password error the user can retry from; FAILED_END is any other error and only
     * allows closing.
     */
    enum class Status {
        RESET_PWD,
        IN_PROGRESS,
        FAILED,
        FAILED_END
    }

    var status: Status = Status.RESET_PWD
    private var currentPassword: String = ""

    var onUpdate: (() -> Unit)? = null
    var onPasswordUpdate: ((isPasswordOk: Boolean) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    val editTextVisibility: Int
        get() = if (status == Status.RESET_PWD) View.VISIBLE else View.GONE

    /**
     * Only FAILED shows the server message here; FAILED_END puts that message in the title instead
     * and hides the description.
     */
    val description: String
        get() = if (status == Status.FAILED) {
            loginFailureErrorMessage ?: ""
        } else {
            context.getString(R.string.passwordChangedMessage)
        }

    val title: String
        get() = when {
            isInProgress() -> context.getString(R.string.updatingPassword)
            status == Status.FAILED_END -> {
                loginFailureErrorMessage ?: ""
            }
            else -> context.getString(R.string.passwordChangedTitle)
        }

    val progressVisibility: Int
        get() = if (isInProgress()) View.VISIBLE else View.GONE

    val buttonsLayoutVisibility: Int
        get() = if (isInProgress()) View.GONE else View.VISIBLE

    val positiveButtonText: String
        get() = if (status == Status.RESET_PWD) context.getString(R.string.send) else context.getString(R.string.ok)

    /**
     * Sending is enabled only once at least one character is typed, so an empty field keeps the
     * positive button disabled.
     */
    val isPositiveButtonEnabled: Boolean
        get() = currentPassword.isNotEmpty()

    val negativeButtonText: String = context.getString(R.string.cancel)

    val negativeButtonVisibility: Int
        get() = if (status == Status.FAILED_END) View.GONE else View.VISIBLE

    val descriptionVisibility: Int
        get() = if (isInProgress() || status == Status.FAILED_END) View.GONE else View.VISIBLE

    val onNegativeButtonClicked: View.OnClickListener
        get() = View.OnClickListener {
            onDismiss()
        }

    /**
     * A tap in RESET_PWD starts the request, in FAILED_END closes the dialog, and otherwise
     * (FAILED, or IN_PROGRESS while the buttons are hidden) returns to RESET_PWD so the password
     * can be retyped.
     */
    val onPositiveButtonClicked: View.OnClickListener
        get() = View.OnClickListener {
            when (status) {
                Status.RESET_PWD -> {
                    status = Status.IN_PROGRESS
                    connect()
                }
                Status.FAILED_END -> onDismiss()
                else -> {
                    status = Status.RESET_PWD
                    onUpdate?.invoke()
                }
            }
        }

    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Null text is stored as empty, which reports the button as disabled.
            currentPassword = s?.toString() ?: ""
            onPasswordUpdate?.invoke(isPositiveButtonEnabled)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private var loginFailureErrorMessage: String? = null

    /**
     * Builds an account from the typed password, registers the workflow callbacks, chains the two
     * workers and enqueues them with that account. The positive-button handler sets IN_PROGRESS
     * before calling this, so the final onUpdate redraws the dialog with progress showing.
     */
    private fun connect() {
        val account = accountFactory.createAccountBuilder(currentPassword)
        Server.cancelAll()
        Server.registerUnsuccessfulConnection()
        val param = InitConnectionWorker.Param(account)
        requestWorkflow.listener.onWorkerBegin { _, _ ->
            onDownloadDataProgress()
        }
        requestWorkflow.listener.onWorkflowSuccess { onDownloadDataSuccess() }
        // A Throwable that is not an Exception reaches the error factory as null.
        requestWorkflow.listener.onWorkflowError { onDownloadDataFailure(it as? Exception) }
        requestWorkflow.beginWith(InitConnectionWorker())
            .then(SaveAccountWorker())
        requestWorkflow.enqueue(param)
        onUpdate?.invoke()
    }

    fun onDownloadDataSuccess() {
        onDismissListener?.invoke()
        toastFactory.show(context.getString(R.string.passwordChangedWithSuccess))
    }

    fun onDownloadDataProgress() {
        status = Status.IN_PROGRESS
        onUpdate?.invoke()
    }

    /**
     * For example, an error flagged isLoginPasswordError gives FAILED, with its message as
     * description and a button back to RESET_PWD; any other error gives FAILED_END, with the
     * message as title and only the positive button.
     */
    fun onDownloadDataFailure(error: Throwable?) {
        val e = serverErrorFactory.create(error)
        status = if (e.isLoginPasswordError) Status.FAILED else Status.FAILED_END
        loginFailureErrorMessage = e.message
        onUpdate?.invoke()
    }

    private fun isInProgress(): Boolean = status == Status.IN_PROGRESS

    /**
     * Cancels any running workflow before telling the host to close.
     */
    private fun onDismiss() {
        requestWorkflow.cancel()
        onDismissListener?.invoke()
    }
}
