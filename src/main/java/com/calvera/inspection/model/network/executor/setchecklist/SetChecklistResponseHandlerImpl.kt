package com.calvera.inspection.model.network.executor.setchecklist

import app.realm.proxy.AppHelpers.createObjectWithUuid
import com.calvera.inspection.model.jsonmodel.SetChecklistObservationResponse
import com.calvera.inspection.model.jsonmodel.SetChecklistResponse
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.Question
import com.google.gson.Gson
import io.realm.Realm
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Single implementation of the [SetChecklistResponseHandler] interface.
 */
class SetChecklistResponseHandlerImpl : SetChecklistResponseHandler {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(SetChecklistResponseHandler::class.java.simpleName)
    }

    /**
     * Update the information of [observation] using the response of the API.
     */
    private fun updateEntity(observation: Observation, response: SetChecklistObservationResponse, realm: Realm) {
        observation.serverId = response.serverId

        // Only applied when the server returned an action plan id and a pending action plan
        // exists.
        response.actionPlan?.let { actionPlanId ->
            val actionPlanNotSent = observation.actionPlanNotSent
            actionPlanNotSent?.serverId = actionPlanId
            actionPlanNotSent?.isModified = false
        }

        val fileUrlPaths = response.fileUrlPaths
        if (fileUrlPaths != null) {
            // Copied to a mutable list so removing already known names leaves the response map
            // untouched.
            val uploadedNames = fileUrlPaths.keys.toMutableList()
            val names = observation.mediaFiles.map { it.uniqueFileName }

            // Starts from the existing media file count so an observation keeps at most 5. For
            // example, 3 local files and 4 new uploaded names create only 2, and 5 or more local
            // files create none.
            var i = names.size
            uploadedNames.removeAll(names)
            // Create the media files unknown locally, keeping at most 5 per observation
            for (name in uploadedNames) {
                if (i < 5) {
                    val mediaFile = createObjectWithUuid(realm, MediaFile::class.java)
                    mediaFile.name = name
                    mediaFile.downloadUrl = fileUrlPaths[name]
                    mediaFile.observation = observation
                    i++
                }
            }
        }

        // Update media files
        val names = mutableListOf<String>()
        // Runs after creation so the newly created files are included. The stored JSON is an array
        // of every file's unique name, and no file is left flagged for upload.
        observation.mediaFiles.forEach { mediaFile ->
            names.add(mediaFile.uniqueFileName)
            mediaFile.shouldBeUploaded = false
        }
        observation.lastSynchroMediaFiles = Gson().toJson(names)
    }

    /*
     * Update a question, using the information from the response from the API.
     * It considers there are multiple observations for the question.
     */
    private fun updateQuestionMultiObs(question: Question) {
        // Stays true while any observation of the question is still modified; a null or empty list
        // gives false.
        question.modifiedSinceLastSynchronization =
                question.observations?.filter { it.modifiedSinceLastSynchronization }.isNullOrEmpty().not()
    }

    /*
     * Update a question, using the information from the response from the API.
     * It considers there is a single observation for the question.
     */
    private fun updateQuestionSingleObs(question: Question, response: SetChecklistResponse, realm: Realm) {
        // Cleared before the early returns, so the question is marked synchronized even when it
        // has no observation or the response has no entry for its code.
        question.modifiedSinceLastSynchronization = false

        val observation: Observation = question.observations?.firstOrNull() ?: return

        val responses = response.observations ?: return
        val obsResponse = responses[question.definition?.code] ?: return

        updateEntity(observation, obsResponse, realm)

        observation.modifiedSinceLastSynchronization = false
    }

    /**
     * Synchronize the [Checklist] stored in the [realm] instance, using the [SetChecklistResponse].
     *
     * It does not remove the entities from the database, it only flags them as synchronized.
     *
     * @param checklistId The local id of the checklist to synchronize.
     * @param response    The response of the server.
     * @param realm       The current realm instance.
     * @param isMultipleObservationsActive Indicate if the multiple observations feature is enable or not.
     */
    override fun handle(checklistId: String, response: SetChecklistResponse, realm: Realm, isMultipleObservationsActive: Boolean) {
        LOG.debug("Handle the SetChecklistResponse.")

        //Get the local checklist
        val localChecklist = realm.where(Checklist::class.java)
            .equalTo("id", checklistId)
            .findFirst()

        //Return if can't retrieve checklist
        if (localChecklist == null) {
            LOG.error("The checklist with the id: $checklistId cannot be found.")
            return
        }

        for (section in localChecklist.sections) {
            for (question in section.activeQuestions) {
                if (isMultipleObservationsActive) {
                    updateQuestionMultiObs(question)
                } else {
                    updateQuestionSingleObs(question, response, realm)
                }
            }
        }

        localChecklist.isModified = false
        localChecklist.inspection?.updateIsSynchronized()
        realm.insertOrUpdate(localChecklist)
    }
}
