/*
 * Turns Otto bus events from the inspection-sending executor into updates on three shared dialog
 * view models, then hands the updated model to one listener. Start events change the progress
 * model's counters and texts. Fail events fill the error model, and the success event fills the
 * success model. The counters depend on event order: verifying sets the global step to 1, and the
 * checklist or media batch events reset their index to 0 and record a total before the per-item
 * events increment it. The same model instances are changed in place and passed to the listener on
 * every call.
 */
package com.calvera.inspection.module.inspection.send

import android.content.Context
import android.view.View
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.event.CreatingInspectionFailEvent
import com.calvera.inspection.model.network.executor.event.SendingChecklistFailEvent
import com.calvera.inspection.model.network.executor.event.SendingInspectionSuccessEvent
import com.calvera.inspection.model.network.executor.event.StartCreatingInspectionEvent
import com.calvera.inspection.model.network.executor.event.StartSendingChecklistEvent
import com.calvera.inspection.model.network.executor.event.StartSendingChecklistsEvent
import com.calvera.inspection.model.network.executor.event.StartSendingInspectionEvent
import com.calvera.inspection.model.network.executor.event.StartSendingMediaEvent
import com.calvera.inspection.model.network.executor.event.StartSendingSetInspectionEvent
import com.calvera.inspection.model.network.executor.event.StartUpdatingChecklistEvent
import com.calvera.inspection.model.network.executor.event.StartUploadingMediasEvent
import com.calvera.inspection.model.network.executor.event.StartVerifyingInspectionEvent
import com.calvera.inspection.model.network.executor.event.VerifyingInspectionFailEvent
import com.squareup.otto.Subscribe

class ExecutorNotificationHandler(
    val sendingViewModel: SendingInspectionDialogViewModel,
    val successViewModel: SendingInspectionSuccessDialogViewModel,
    val errorViewModel: SendingInspectionErrorDialogViewModel,
    var context: Context,
    var listener: SendingInspectionListener
) {

    /**
     * The network flag chooses between an offline message with a subtitle and a bare
     * creation-failure title; the info line stays hidden in both cases.
     */
    @Subscribe fun onCreatingInspectionFailEvent(event: CreatingInspectionFailEvent) {
        errorViewModel.isNetworkError = event.isNetworkError
        if (errorViewModel.isNetworkError) {
            errorViewModel.title = context.getString(R.string.errorSendingInspection)
            errorViewModel.subtitleVisibility = View.VISIBLE
            errorViewModel.subtitle = context.getString(R.string.errorOffline)
            errorViewModel.infoVisibility = View.GONE
        } else {
            errorViewModel.title = context.getString(R.string.errorCreatingInspection)
            errorViewModel.subtitleVisibility = View.GONE
            errorViewModel.infoVisibility = View.GONE
        }
        listener.onFailure(errorViewModel)
    }

    /**
     * On a non-network failure the error names the failing checklist: the subtitle gives a
     * checklist-specific message and the info line shows the checklist title from the event.
     */
    @Subscribe fun onSendingChecklistFailEvent(event: SendingChecklistFailEvent) {
        errorViewModel.isNetworkError = event.isNetworkError
        if (errorViewModel.isNetworkError) {
            errorViewModel.title = context.getString(R.string.errorSendingInspection)
            errorViewModel.subtitleVisibility = View.VISIBLE
            errorViewModel.subtitle = context.getString(R.string.errorOffline)
            errorViewModel.infoVisibility = View.GONE
        } else {
            errorViewModel.title = context.getString(R.string.errorSendingInspection)
            errorViewModel.subtitleVisibility = View.VISIBLE
            errorViewModel.subtitle = context.getString(R.string.errorSendingChecklists)
            errorViewModel.infoVisibility = View.VISIBLE
            errorViewModel.info = event.checklistTitle
        }
        listener.onFailure(errorViewModel)
    }

    @Subscribe fun onSendingInspectionSuccessEvent(event: SendingInspectionSuccessEvent) {
        successViewModel.successMessage = context.getString(R.string.successInspectionSent)
        // getQuantityString picks the plural form from the count and also formats it in; for
        // example, nbChecklists = 1 selects the singular form with 1 inserted.
        successViewModel.nbAnsweredChecklist =
            context.resources.getQuantityString(R.plurals.nbChecklistsAnswered, event.nbChecklists, event.nbChecklists)
        // Because of the safe call on resources, these three fields are assigned a nullable
        // result.
        successViewModel.nbObservationsUpdated =
            context.resources?.getQuantityString(R.plurals.nbObservations, event.nbObservations, event.nbObservations)
        successViewModel.nbCommentsUpdated =
            context.resources?.getQuantityString(R.plurals.nbComments, event.nbComments, event.nbComments)
        successViewModel.nbActionPlansUpdated =
            context.resources?.getQuantityString(R.plurals.nbActionPlans, event.nbActionPlans, event.nbActionPlans)

        listener.onSuccess(successViewModel)
    }

    @Subscribe fun onStartCreatingInspectionEvent(event: StartCreatingInspectionEvent) {
        // Only this event and the set-inspection start advance the step before reporting; the
        // checklists batch advances it silently.
        sendingViewModel.actualGlobalStep++
        sendingViewModel.title = context.getString(R.string.creatingInspection)
        sendingViewModel.visibilitySubtitle = View.GONE
        sendingViewModel.visibilityInfo = View.GONE
        listener.onProgress(sendingViewModel)
    }

    /**
     * This handler does not call the listener, so the new title and subtitle appear at the next
     * onProgress, for example from a media or update event. With maxNbChecklist = 3 after the
     * batch start, the first call sets the index to 1 and formats the title with 1 and 3.
     */
    @Subscribe fun onStartSendingChecklistEvent(event: StartSendingChecklistEvent) {
        sendingViewModel.actualIndexChecklist++
        sendingViewModel.visibilitySubtitle = View.VISIBLE
        sendingViewModel.visibilityInfo = View.VISIBLE
        sendingViewModel.title =
            context.getString(R.string.sendingChecklistNo, sendingViewModel.actualIndexChecklist, sendingViewModel.maxNbChecklist)
        sendingViewModel.subtitle = "\"" + event.checklistTitle + "\""
    }

    @Subscribe fun onStartSendingChecklistsEvent(event: StartSendingChecklistsEvent) {
        // This records the total, resets the checklist counter and advances the global step. The
        // per-checklist start event shows it.
        sendingViewModel.maxNbChecklist = event.maxChecklists
        sendingViewModel.actualIndexChecklist = 0
        // The step is not reported here; the next onProgress shows it together with the checklist
        // title.
        sendingViewModel.actualGlobalStep++
    }

    @Subscribe fun onStartSendingInspectionEvent(event: StartSendingInspectionEvent) {
        // This sets only the step total; the verifying event sets the current step.
        sendingViewModel.maxGlobalStep = event.maxStep
    }

    @Subscribe fun onStartSendingMediaEvent(event: StartSendingMediaEvent) {
        // After a batch start with maxMedias = 4, the first media event sets the index to 1 and
        // formats the info with 1 and 4.
        sendingViewModel.actualIndexMedia++
        sendingViewModel.info =
            context.getString(R.string.uploadingFileNo, sendingViewModel.actualIndexMedia, sendingViewModel.maxNbMedia)
        listener.onProgress(sendingViewModel)
    }

    @Subscribe fun onStartSendingSetInspectionEvent(event: StartSendingSetInspectionEvent) {
        sendingViewModel.actualGlobalStep++
        sendingViewModel.title = context.getString(R.string.sendingInspection)
        sendingViewModel.visibilitySubtitle = View.GONE
        sendingViewModel.visibilityInfo = View.GONE
        listener.onProgress(sendingViewModel)
    }

    @Subscribe fun onStartUpdatingChecklistEvent(event: StartUpdatingChecklistEvent) {
        // The info text replaces the media counter text until the next media event rewrites it.
        sendingViewModel.info = context.getString(R.string.updatingChecklistData)
        listener.onProgress(sendingViewModel)
    }

    @Subscribe fun onStartUploadingMediasEvent(event: StartUploadingMediasEvent) {
        sendingViewModel.maxNbMedia = event.maxMedias
        sendingViewModel.actualIndexMedia = 0
    }

    @Subscribe fun onStartVerifyingInspectionEvent(event: StartVerifyingInspectionEvent) {
        // The step is assigned rather than incremented, so verifying always starts the count from
        // step 1, whatever the previous send left behind.
        sendingViewModel.actualGlobalStep = 1
        sendingViewModel.title = context.getString(R.string.verifyInspection)
        sendingViewModel.visibilitySubtitle = View.GONE
        sendingViewModel.visibilityInfo = View.GONE
        listener.onProgress(sendingViewModel)
    }

    @Subscribe fun onVerifyingInspectionFailEvent(event: VerifyingInspectionFailEvent) {
        // The subtitle quotes the checklist that lacks an observation; isNetworkError is not
        // written here.
        errorViewModel.title = context.getString(R.string.missingObservation)
        errorViewModel.subtitleVisibility = View.VISIBLE
        errorViewModel.subtitle = "\"" + event.checklistTitle + "\""
        errorViewModel.infoVisibility = View.GONE
        listener.onFailure(errorViewModel)
    }

    /**
     * Each callback receives the handler's own shared model instance, not a copy, so later events
     * change the object the listener holds.
     */
    interface SendingInspectionListener {
        fun onProgress(model: SendingInspectionDialogViewModel)
        fun onFailure(model: SendingInspectionErrorDialogViewModel)
        fun onSuccess(model: SendingInspectionSuccessDialogViewModel)
    }

}
