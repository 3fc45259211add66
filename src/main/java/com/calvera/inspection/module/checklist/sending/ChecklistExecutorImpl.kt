/*
 * Sends one checklist in stages: posts progress events on the bus, uploads its local media, sends
 * the checklist with the resulting media-id map, then, only in multiple-observation mode, sends
 * each question whose own content or deprecated observations changed. The media-id map from the
 * upload step feeds both later steps. The observation and action-plan counts of each sent question
 * are added into the info object returned by the checklist step.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.event.StartSendingChecklistEvent
import com.calvera.inspection.model.network.executor.event.StartUploadingMediasEvent
import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistParametersInfo
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus
import io.realm.Realm
import org.slf4j.LoggerFactory

class ChecklistExecutorImpl(
    val checklist: Checklist,
    private val mediaUploaderExecutor: MediaUploaderExecutor,
    private val setChecklistExecutor: SetChecklistExecutor,
    private val setObservationsExecutor: SetObservationsExecutor,
    private val isMultipleObservationsActive: Boolean = false,
    private val eventBus: Bus = EventBusImpl.mainThread()
) : ChecklistExecutor {

    private companion object {
        val LOG = LoggerFactory.getLogger(ChecklistExecutor::class.java.simpleName)
    }

    override fun execute(realm: Realm): SetChecklistParametersInfo {
        // Stays empty when the checklist has no local media, so both senders then get an empty
        // map.
        var idsOfMediaUploaded: Map<String, Int> = mutableMapOf()
        // A missing definition aborts before any event is posted or anything is uploaded.
        val checklistTitle =
            checklist.definition?.title ?: run {
                LOG.error("checklist definition is null")
                throw IllegalArgumentException("checklist definition is null.")
            }
        eventBus.post(StartSendingChecklistEvent(checklistTitle))
        val nbMediaToUpload = checklist.localMedia.size

        if (nbMediaToUpload > 0) {
            eventBus.post(StartUploadingMediasEvent(nbMediaToUpload))
            idsOfMediaUploaded = mediaUploaderExecutor.execute(checklist.localMedia)
        }

        val setChecklistParametersInfo =
            setChecklistExecutor.execute(checklist, idsOfMediaUploaded, realm, isMultipleObservationsActive)

        if (isMultipleObservationsActive) {
            val questions = checklist.questions

            questions.forEach {
                // Server ids of deprecated observations changed since the last sync that carry a
                // deprecation date; observations without a server id are dropped. Example: two
                // such observations, one with serverId 12 and one without, give [12].
                val updatedObservationIds =
                    it.deprecatedObservations
                        ?.filter { observation ->
                            observation.modifiedSinceLastSynchronization &&
                                    observation.deprecatedDate != null
                        }
                        ?.mapNotNull { observation -> observation.serverId }

                // A question is sent if it changed itself or if the list above is non-empty; the
                // ids are only used for this test and are not passed on.
                if (it.modifiedSinceLastSynchronization ||
                    (updatedObservationIds != null && updatedObservationIds.isNotEmpty())
                ) {
                    val setObservationParametersInfo =
                        setObservationsExecutor.execute(
                            question = it,
                            realm = realm,
                            mediaIds = idsOfMediaUploaded
                        )
                    // Observation and action plan counts add up across all sent questions.
                    setChecklistParametersInfo.nbObservations += setObservationParametersInfo.nbObservations
                    setChecklistParametersInfo.nbActionPlans += setObservationParametersInfo.nbActionPlans
                }
            }
        }

        return setChecklistParametersInfo
    }
}
