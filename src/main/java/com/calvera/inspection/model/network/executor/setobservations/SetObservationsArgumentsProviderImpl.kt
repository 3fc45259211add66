/*
 * Builds the setObservations request for one question from its Realm observations. Only
 * observations flagged as modified since the last synchronization are converted. Each converted
 * observation carries cleaned text, category server ids, an optional action plan, the temp ids of
 * its uploaded media, and the names of files that have disappeared since the last sync. Server ids
 * of modified deprecated observations go in as deletions. While building, `parameters` resets and
 * fills the counters in `info`, so they describe only the most recent call.
 */
package com.calvera.inspection.model.network.executor.setobservations

import com.calvera.inspection.Inspection
import com.calvera.inspection.model.jsonmodel.ActionPlanJSONModel
import com.calvera.inspection.model.jsonmodel.SetObservationsObservationJSONModel
import com.calvera.inspection.model.jsonmodel.SetObservationsRequest
import com.calvera.inspection.model.network.executor.setchecklist.SetObservationsParametersInfo
import com.calvera.inspection.model.realm.ActionPlan
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.utils.clearHtml
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Locale

class SetObservationsArgumentsProviderImpl(
    override val isActionPlanActive: Boolean = Inspection.app.preferences.configurationActionPlans
) : SetObservationsArgumentsProvider {

    override val info = SetObservationsParametersInfo()


    private fun createActionPlanJSONModel(actionPlanNotSent: ActionPlan): ActionPlanJSONModel {
        return ActionPlanJSONModel().apply {
            serverDescription = actionPlanNotSent.details.clearHtml()
            owner = actionPlanNotSent.ownerServerId
            dueDate = actionPlanNotSent.dueDate
            // The English locale keeps the year-month-day text independent of the device locale.
            // `dueDateShort` stays unset when there is no due date.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            actionPlanNotSent.dueDate?.let {
                dueDateShort = format.format(it)
            }
        }
    }

    private fun createObservationsJSONModel(observation: Observation, uploadedMediaIds: Map<String, Int>)
            : SetObservationsObservationJSONModel
    {
        val date = observation.date
        val text = observation.text.clearHtml()
        val serverId = observation.serverId
        // If `types` is null, `categories` is null. Types without a server id are dropped.
        val categories = observation.types?.mapNotNull { it.serverId }
        val solved = observation.solved
        val id = observation.id

        return SetObservationsObservationJSONModel(serverId, date, text,
                categories, solved, clientUniqueId = id).apply {
            if (isActionPlanActive) {
                observation.actionPlanNotSent?.let {
                    // Counts the action plans of the question given to the last call to parameters.
                    info.nbActionPlans++
                    actionPlans = listOf(createActionPlanJSONModel(it))
                }
            }

            // Files sent at the last synchronization that are no longer attached are reported as deleted
            val lastSynchronizationString = observation.lastSynchroMediaFiles
            // The anonymous `TypeToken` subclass keeps the generic `List<String>` type at runtime
            // so Gson can parse the stored JSON array.
            val listStringType = object : TypeToken<List<String>>() {}.type
            // Gson returns null for a null string, so with no stored list `deletedFilesNames` ends
            // up null.
            val lastSynchronizationList =
                    Gson().fromJson<List<String>>(lastSynchronizationString, listStringType)?.toMutableList()

            val addedFilesTempIds = mutableListOf<Int>()
            val addedFilesNamesList = mutableListOf<String>()
            for (mediaFile in observation.mediaFiles) {
                val fileName = mediaFile.uniqueFileName
                // Every current file is removed from the previous list, whether or not it is
                // uploaded now. Example: previous list ["a","b"], current files a and c, so the
                // deleted list becomes ["b"].
                lastSynchronizationList?.remove(fileName)

                if (mediaFile.shouldBeUploaded) {
                    // A file marked for upload but missing from `uploadedMediaIds` is left out of
                    // the added lists. It is still kept out of the deleted list.
                    val tempID = uploadedMediaIds[mediaFile.id]
                    if (tempID != null) {
                        addedFilesTempIds.add(tempID)
                        addedFilesNamesList.add(fileName)
                    }
                }
            }
            addedFilesNames = addedFilesNamesList
            this.addedFilesTempIds = addedFilesTempIds
            deletedFilesNames = lastSynchronizationList
        }
    }

    override fun parameters(question: Question, uploadedMediaIds: Map<String, Int>): SetObservationsRequest {
        val observationsList: List<SetObservationsObservationJSONModel>?
        val deprecatedObservationsList: List<Int>?
        info.nbActionPlans = 0

        val observations = question.observations
        observationsList = observations?.mapNotNull { observation ->
            if (observations.isNotEmpty()) {
                if (observation.modifiedSinceLastSynchronization) {
                    createObservationsJSONModel(observation, uploadedMediaIds)
                } else {
                    null
                }
            } else {
                null
            }
        }

        deprecatedObservationsList = question.deprecatedObservations?.mapNotNull {
            // A deprecated observation counts as a deletion only when it is modified and has a
            // deprecation date. A null server id drops it.
            if (it.modifiedSinceLastSynchronization && it.deprecatedDate != null) {
                it.serverId
            } else {
                null
            }
        }

        // This counts only the modified observations actually sent, not every observation on the
        // question.
        info.nbObservations = observationsList?.size ?: 0

        // Empty or null lists are never passed to the request. Example: no modified observations
        // and deletions [7] selects the third branch, with `observations = null`. With neither
        // list present, only the question id is set.
        return when {
            observationsList.isNullOrEmpty().not() && deprecatedObservationsList.isNullOrEmpty().not() -> {
                SetObservationsRequest(
                        questionId = question.serverId,
                        observations = observationsList,
                        observationDeletions = deprecatedObservationsList)
            }
            observationsList.isNullOrEmpty().not() -> {
                SetObservationsRequest(
                        questionId = question.serverId,
                        observations = observationsList)
            }
            deprecatedObservationsList.isNullOrEmpty().not() -> {
                SetObservationsRequest(
                        questionId = question.serverId,
                        observations = null,
                        observationDeletions = deprecatedObservationsList)
            }
            else -> {
                SetObservationsRequest(
                        questionId = question.serverId)
            }
        }
    }
}
