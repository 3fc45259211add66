/*
 * Runs the onboarding login. executeLoginRequest clears stored data and builds account data from
 * the onboarding data. It then registers progress, success and error callbacks on the
 * init-connection workflow and enqueues it. Success records the sync state and opens MainActivity
 * in a fresh task. Failure resets the callbacks, cancels the workflow, shows the server error in
 * the progress dialog and clears the data. The listener is held only through a WeakReference, so
 * each call to it is skipped once it has been collected.
 */
package com.calvera.inspection.module.onBoarding

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.AppIdentifierHandler
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.network.executor.error.ServerErrorFactory
import com.calvera.inspection.model.network.executor.error.ServerErrorFactoryImpl
import com.calvera.inspection.model.sync.InspectionApi
import com.calvera.inspection.model.sync.workflow.WorkerWorkflowFactoryImpl
import com.calvera.inspection.model.sync.workflow.worker.InitConnectionWorker
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountDataBuilderFactory
import com.calvera.inspection.module.account.AccountDataBuilderFactoryImpl
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.utils.ActivityPresenter
import com.calvera.inspection.utils.ActivityPresenterImpl
import com.calvera.inspection.utils.SignOutHandler
import com.calvera.lib.leatherman.workflow.WorkerWorkflow
import com.calvera.lib.onboarding.IOnBoardingRequestTask
import com.calvera.lib.onboarding.OnBoardingData
import com.calvera.lib.onboarding.OnLoginRequestListener

import java.lang.ref.WeakReference
import java.util.Date

import org.slf4j.LoggerFactory

/**
 * With the default lifecycleOwner, a context that is not a LifecycleOwner throws
 * ClassCastException here. The owner's lifecycleScope scopes the workflow.
 */
class OnBoardingRequestTask(
    onLoginRequestListener: OnLoginRequestListener,
    private val context: Context,
    lifecycleOwner: LifecycleOwner = context as LifecycleOwner,
    private val appIdentifierHandler: AppIdentifierHandler = AppIdentifierHandlerImpl(),
    private val loginRequestListenerWeakReference: WeakReference<OnLoginRequestListener> = WeakReference(onLoginRequestListener),
    private val signOutHandler: SignOutHandler = SignOutHandler(context),
    private val preferences: CustomSharedPreferences = Inspection.app.preferences,
    private val accountBuilderFactory: AccountDataBuilderFactory = AccountDataBuilderFactoryImpl(),
    private val onLoginProgressDialog: ProgressDialog = ProgressDialogImpl(context),
    private val activityPresenter: ActivityPresenter = ActivityPresenterImpl(),
    private val requestWorkflow: WorkerWorkflow<InitConnectionWorker.Param, InspectionApi> = WorkerWorkflowFactoryImpl().initConnectionWorkflow(lifecycleOwner.lifecycleScope),
    private val serverErrorFactory: ServerErrorFactory = ServerErrorFactoryImpl(),
) : IOnBoardingRequestTask {

    companion object {
        private val LOG = LoggerFactory.getLogger(OnBoardingRequestTask::class.java.simpleName)
    }

    /**
     * Set just before the workflow is enqueued and cleared on success. cancelLoginRequest does
     * nothing while it is false.
     */
    private var isRequestTaskRunning = false

    init {
        // The dialog follows the same lifecycle owner whose scope runs the workflow.
        onLoginProgressDialog.subscribeToLifecycleEvents(lifecycleOwner)
    }

    /**
     * Move route to the main activity
     */
    private fun moveToMainActivity() {
        LOG.debug("Move to the MainActivity")
        onLoginProgressDialog.dismiss()
        activityPresenter.present(context, MainActivity::class.java, Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /**
     * Notified the login progress is failed
     */
    private fun onDownloadDataFailure(cause: Throwable?) {
        // Sets the three callbacks registered in executeLoginRequest to null before the workflow
        // is cancelled.
        requestWorkflow.listener.onWorkerBegin(null)
        requestWorkflow.listener.onWorkflowSuccess(block = null)
        requestWorkflow.listener.onWorkflowError(block = null)
        requestWorkflow.cancel()
        // The close lambda reaches the listener's onError only if the weak reference still holds
        // it.
        onLoginProgressDialog.onFailure(serverErrorFactory.create(cause)) {
            loginRequestListenerWeakReference.get()?.onError()
        }
        // Wipes stored data, as executeLoginRequest also does before each attempt.
        signOutHandler.clearAllData()
    }

    /**
     * Notified the login progress is success
     */
    private fun onDownloadDataSuccess() {
        LOG.debug("Login success")
        isRequestTaskRunning = false
        // The sync date and migration configuration are stored, and the emergency-update flag is
        // cleared, before the app leaves the wizard.
        preferences.lastSynchronizationDate = Date()
        preferences.storeMigrationConfiguration()
        preferences.emergencyUpdateNeeded = false
        // Nulls the callbacks after success, as the failure path does.
        requestWorkflow.listener.onWorkerBegin(null)
        requestWorkflow.listener.onWorkflowSuccess(block = null)
        requestWorkflow.listener.onWorkflowError(block = null)
        moveToMainActivity()
    }

    /**
     * Cancel an execution of the login request
     */
    override fun cancelLoginRequest() {
        // Guard against cancelling before any request has started.
        if (!isRequestTaskRunning) {
            return
        }
        requestWorkflow.cancel()
        signOutHandler.clearAllData()
        onLoginProgressDialog.dismiss()
        LOG.debug("The login has been canceled.")
    }

    /**
     * Execute onboarding login request
     */
    override fun executeLoginRequest(onBoardingData: OnBoardingData) {
        // Starts every attempt from cleared data with a newly created app identifier.
        signOutHandler.clearAllData()
        appIdentifierHandler.create()

        val accountBuilder = accountBuilderFactory.build(onBoardingData)
        // The builder chooses the account type and then builds for that type. The result may be
        // null.
        val accountData: AccountData? = accountBuilder.build(accountBuilder.accountType())
        // Rejects only when both account data and OTP are missing. With an OTP but null
        // accountData, the workflow still starts and receives null in its Param.
        if (accountData == null && onBoardingData.otp == null) {
            loginRequestListenerWeakReference.get()?.onError(context.getString(R.string.invalidQRCode), context.getString(R.string.invalidQrCodeMessage))
            LOG.error("OnBoardingRequestTask account is null ")
            return
        }

        // Set before the dialog is shown, so a cancel during progress is honoured.
        isRequestTaskRunning = true
        onLoginProgressDialog.show()
        val pipeline = InitConnectionWorker.Param(accountBuilder, onBoardingData, accountData)
        // Only the progress value is forwarded; the second argument is ignored.
        requestWorkflow.listener.onWorkerBegin { progress, _ ->
            onLoginProgressDialog.onProgress(progress)
        }
        requestWorkflow.listener.onWorkflowSuccess {
            onDownloadDataSuccess()
        }
        requestWorkflow.listener.onWorkflowError { cause ->
            onDownloadDataFailure(cause as? Exception)
        }
        // Enqueued only after all three callbacks are registered.
        requestWorkflow.enqueue(pipeline)
    }
}
