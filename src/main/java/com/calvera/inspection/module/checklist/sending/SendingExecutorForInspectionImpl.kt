/*
 * Sends a whole inspection: looks it up by id in the Realm, posts the total step count, verifies
 * it, registers it with the server if it has no server id, sends each modified checklist through a
 * fresh ChecklistExecutorImpl, optionally runs the set-inspection step, and posts a success event
 * with summed counts. The executors come from the data object at construction, and the checklist
 * executor field is reassigned for each checklist. The first failing checklist posts a fail event
 * and ends the process.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.event.SendingChecklistFailEvent
import com.calvera.inspection.model.network.executor.event.SendingInspectionSuccessEvent
import com.calvera.inspection.model.network.executor.event.StartSendingChecklistsEvent
import com.calvera.inspection.model.network.executor.event.StartSendingInspectionEvent
import com.calvera.inspection.model.network.executor.setinspection.SendingExecutorForInspectionData
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.calvera.lib.network.exceptions.ServerConnectivityException
import com.calvera.lib.thunder.response.error.ThunderError
import com.squareup.otto.Bus
import io.realm.Realm
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SendingExecutorForInspectionImpl(
    data: SendingExecutorForInspectionData,
    private val setInspectionMustBeCalled: Boolean = false,
    private val eventBus: Bus = EventBusImpl.mainThread(),
    private val useMultipleObservation: Boolean =
        com.calvera.inspection.Inspection.app.preferences.configurationMultipleObservations
) : SendingExecutorForInspection {

    private companion object {
        val LOG: Logger =
            LoggerFactory.getLogger(SendingExecutorForInspection::class.java.simpleName)
    }

    private val createNewInspectionExecutor = data.createNewInspectionExecutor
    private val setInspectionSenderExecutor = data.setInspectionSenderExecutor
    private val mediaUploaderExecutor = data.mediaUploaderExecutor
    private val setChecklistExecutor = data.setChecklistExecutor
    private val setObservationsExecutor = data.setObservationsExecutor
    /**
     * Assigned before each use inside startProcess and read only there.
     */
    private lateinit var checklistExecutor: ChecklistExecutor

    override fun execute(entityId: String, realm: Realm) {
        LOG.debug("trying to retrieve inspection with id ($entityId) from database.")
        val inspection = realm.where(Inspection::class.java)
            .equalTo("id", entityId)
            .findFirst()

        // An unknown id or a failed verification ends silently; the step-count event is posted
        // before verification.
        inspection?.let {
            eventBus.post(StartSendingInspectionEvent(totalSteps(it)))
            val verificationExecutor = VerificationExecutorImpl()
            if (verificationExecutor.verify(inspection)) {
                startProcess(inspection, realm)
            }
        }
    }

    /**
     * Example: no server id, a checklist list and setInspectionMustBeCalled true give 2 + 1 + 1 =
     * 4 steps; a known inspection with no checklist list and no stop step gives 1.
     */
    private fun totalSteps(inspection: Inspection): Int {
        // An inspection not yet known by the server needs an extra creation step
        val numberOfStartStep =
            if (inspection.serverId == null) {
                2
            } else {
                1
            }

        val numberOfChecklistStep =
            if (inspection.getChecklists() != null) {
                1
            } else {
                0
            }

        val numberOfStopStep = if (setInspectionMustBeCalled) 1 else 0

        return numberOfStartStep +
                numberOfChecklistStep +
                numberOfStopStep
    }

    private fun startProcess(inspection: Inspection, realm: Realm) {
        if (inspection.serverId == null) {
            // Errors from this creation step are not caught here and leave execute.
            createNewInspectionExecutor.execute(inspection, realm)
        }

        // Only modified checklists are sent; if getChecklists() returns null, no success event is
        // posted.
        inspection.getChecklists()?.filter { it.isModified }?.run {
            eventBus.post(StartSendingChecklistsEvent(this.size))
            var totalNbObservation = 0
            var totalNbComment = 0
            var totalNbActionPlan = 0

            forEach { checklist ->
                checklistExecutor =
                    ChecklistExecutorImpl(
                        checklist = checklist,
                        mediaUploaderExecutor = mediaUploaderExecutor,
                        setChecklistExecutor = setChecklistExecutor,
                        setObservationsExecutor = setObservationsExecutor,
                        isMultipleObservationsActive = useMultipleObservation
                    )
                val setChecklistParametersInfo = try {
                    checklistExecutor.execute(realm)
                } catch (e: Exception) {
                    // The failure names the checklist; the checklists after it are not sent.
                    LOG.error(e.localizedMessage)
                    // The first flag is true only for ServerConnectivityException or
                    // ThunderError.Offline; a checklist without a title is reported with an empty
                    // string.
                    eventBus.post(SendingChecklistFailEvent(e is ServerConnectivityException || e is ThunderError.Offline, checklist.definition?.title ?: ""))
                    // Returns from startProcess itself, so the set-inspection step and the success
                    // event are skipped.
                    return
                }
                // The counts of each sent checklist, comments included, add into the inspection
                // totals.
                totalNbObservation += setChecklistParametersInfo.nbObservations
                totalNbComment += setChecklistParametersInfo.nbComments
                totalNbActionPlan += setChecklistParametersInfo.nbActionPlans
            }

            if (setInspectionMustBeCalled) {
                setInspectionSenderExecutor.execute(inspection)
            }

            eventBus.post(
                SendingInspectionSuccessEvent(
                    nbChecklists = this.size,
                    nbObservations = totalNbObservation,
                    nbComments = totalNbComment,
                    nbActionPlans = totalNbActionPlan
                )
            )
        }
    }
}
