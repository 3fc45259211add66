/*
 * Applies a setObservations response to local Realm data. For each returned observation it finds
 * the local record by its client id, then stores the server id and the action plan id. It adds
 * media file records for server files not yet known locally, up to a per-observation cap. Finally
 * it marks the observation's files as uploaded and records their names as JSON in
 * `lastSynchroMediaFiles`. The arguments provider later parses that JSON to detect deleted files.
 * Objects queried from the Realm are changed in place, which Realm allows only inside a write
 * transaction.
 */
package com.calvera.inspection.model.network.executor.setobservations

import app.realm.proxy.AppHelpers
import com.calvera.inspection.model.jsonmodel.SetObservationsObservationsResponse
import com.calvera.inspection.model.jsonmodel.SetObservationsResponse
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.Question
import com.google.gson.Gson
import io.realm.Realm
import org.slf4j.LoggerFactory

class SetObservationsResponseHandlerImpl : SetObservationsResponseHandler {
    companion object {
        private val LOG = LoggerFactory.getLogger(SetObservationsResponseHandler::class.java.simpleName)
        /**
         * Upper bound on how many media files an observation may hold once server files have been
         * added.
         */
        private const val maxNumberFile = 5
    }

    private fun updateObservation(observation: Observation, response: SetObservationsObservationsResponse, realm: Realm) {
        observation.serverId = response.serverId
        observation.deprecatedDate = null

        // Action Plan
        response.actionPlan?.let {
            val actionPlanNotSent = observation.actionPlanNotSent
            // Only the first returned id is kept. An empty list sets the server id to null.
            actionPlanNotSent?.serverId = it.firstOrNull()
            actionPlanNotSent?.isModified = false
        }

        // Files
        response.fileUrlPaths?.let { fileUrlPaths ->
            val existingMediaFileNameList = fileUrlPaths.keys.toMutableList()

            val mediaFiles = observation.mediaFiles
            val listOfName = mediaFiles.map { it.uniqueFileName }

            if (listOfName.isNotEmpty()) {
                // Example: server keys [a, b, c] and local names [a] leave b and c to be created,
                // with the count starting at 1.
                existingMediaFileNameList.removeAll(listOfName)
            }

            var numberOfFiles = listOfName.size

            // Add the media files available on the server
            for (fileName in existingMediaFileNameList) {
                // Example: with 4 local files and 3 new server files, only the first new file is
                // created. The remaining ones are skipped.
                if (numberOfFiles < maxNumberFile) {
                    val newMediaFile = AppHelpers.createObjectWithUuid(realm, MediaFile::class.java)
                    newMediaFile.name = fileName
                    newMediaFile.downloadUrl = fileUrlPaths[fileName]
                    newMediaFile.observation = observation
                    numberOfFiles += 1
                }
            }
        }

        // changes about the list of Media Files
        val mediaFileUniqueNames = observation.mediaFiles.map {
            it.shouldBeUploaded = false
            it.uniqueFileName
        }

        // This JSON array is the baseline the next request compares against to report deleted file
        // names.
        observation.lastSynchroMediaFiles = Gson().toJson(mediaFileUniqueNames)
        observation.modifiedSinceLastSynchronization = false
    }

    /** Handles the SetObservationsResponse and updates the question's observations accordingly. */
    override fun handle(response: SetObservationsResponse, realm: Realm, question: Question) {
        LOG.debug("Handle the SetObservationsResponse")

        // Reset the question modified value
        question.modifiedSinceLastSynchronization = false

        // Update the client observations and their media files
        response.observations?.forEach {
            // `clientUniqueId` was filled from `Observation.id` when the request was built, so the
            // lookup matches on `id`.
            val observation = realm.where(Observation::class.java).equalTo("id", it.clientUniqueId).findFirst()
            if (observation != null) {
                updateObservation(observation, it, realm)
            } else {
                LOG.error("The observation with the id: " + it.clientUniqueId + " cannot be found.")
                // An unknown id is skipped, so later observations in the response are still
                // updated.
                return@forEach
            }
        }

        question.modifiedSinceLastSynchronization = false
    }
}
