/*
 * Applies the server's observation state for one question to the local Realm database. The realm
 * and question are set at construction and shared by all three handlers, which create, update,
 * deprecate or delete Observation objects and their linked records, so each call must run inside a
 * Realm write transaction. An id list only creates placeholders marked waitingToBeDownloaded,
 * while a single full model overwrites an observation's fields and media files unless it was
 * modified locally.
 */
package com.calvera.inspection.model.network.executor.getquestions

import app.realm.proxy.AppHelpers
import com.calvera.inspection.model.jsonmodel.ObservationJSONModel
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.utils.HtmlExt
import com.calvera.lib.media.model.MediaType
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Date
import java.util.UUID

class GetQuestionsObservationResponseHandlerImpl(
    override var realm: Realm,
    override var question: Question
) : GetQuestionsObservationResponseHandler {

    companion object {
        private val LOG: Logger =
            LoggerFactory.getLogger(GetQuestionsObservationResponseHandler::class.java.simpleName)
    }

    /**
     * Example: local serverIds 1, 2 and 3, where 3 was modified locally and is not deprecated, and
     * ids [1, 4] arrive: 2 is deleted, 3 is kept, 1 is updated and 4 is created.
     */
    override fun handleMultipleObservation(observationsId: List<Int>?) {
        // If the server send us data, we check if we have observation that are not in those data
        // and delete them. (don't remove and deprecate observation that have been modified locally)
        val observationsToDelete: RealmResults<Observation>? = realm.where(
            Observation::class.java
        )
            ?.equalTo("question.id", question.id)
            ?.not()
            ?.`in`("serverId", observationsId?.toTypedArray())
            ?.and()?.beginGroup()
            ?.equalTo("modifiedSinceLastSynchronization", false)
            ?.or()?.notEqualTo("deprecatedDate", null as Date?)
            ?.endGroup()
            ?.findAll()
        // Deletion runs before the loop, so placeholders created below cannot be caught by this
        // query.
        observationsToDelete?.deleteAllFromRealm()
        if (observationsId != null) {
            // Now we create or update observation
            for (idServer in observationsId) {
                // The lookup by serverId is not limited to this question, so a match found under
                // another question is moved to this one below.
                var observation =
                    realm.where(
                        Observation::class.java
                    ).equalTo("serverId", idServer).findFirst()
                if (observation == null) {
                    observation =
                        AppHelpers.createObjectWithUuid(realm, Observation::class.java).also {
                            it?.serverId = idServer
                        }
                }
                // Marks the entry for a later full download and clears any deprecation, so a
                // previously deprecated observation becomes current again.
                observation?.waitingToBeDownloaded = true
                observation?.question = question
                observation?.deprecatedDate = null
            }
        }
    }

    override fun handleNoObservations() {
        // Remove all observations related to this question, with their action plans.
        val observationToRemove =
            realm.where(Observation::class.java)
                .equalTo("question.id", question.id)
                .findAll()
        // Realm does not cascade deletes, so linked action plans are removed explicitly before
        // their observations.
        for (observation in observationToRemove) {
            observation.actionPlans.deleteAllFromRealm()
        }
        observationToRemove.deleteAllFromRealm()
    }

    override fun handleSingleObservation(observationJSONModel: ObservationJSONModel) {
        // Matches by server id first, then by clientUniqueId used as the local primary key, which
        // links an observation created on the device to its server copy.
        var observation: Observation? =
            realm.where(Observation::class.java)
                .equalTo("serverId", observationJSONModel.id)
                .findFirst()
                ?: observationJSONModel.clientUniqueId?.let {
                    realm.where(Observation::class.java)
                        .equalTo("id", it)
                        .findFirst()
                }
        // One timestamp serves both as the deprecation date here and as lastActionPlansSyncDate
        // below.
        val deprecatedDate = Date()
        // Every other observation of this question, matched through question.serverId, is
        // deprecated and no longer awaits download.
        val observationsToDeprecate = realm.where(Observation::class.java)
            .equalTo("question.serverId", question.serverId)
            .notEqualTo("id", observation?.id)
            .findAll()
        for (observationToDeprecate in observationsToDeprecate) {
            observationToDeprecate.waitingToBeDownloaded = false
            observationToDeprecate.deprecatedDate = deprecatedDate
        }

        // If observation doesn't exist we create it
        if (observation == null) {
            // Using clientUniqueId as the primary key lets a later response find this object
            // through the id lookup above.
            val uniqueId = observationJSONModel.clientUniqueId
                ?: UUID.randomUUID().toString()
            observation = realm.createObject(Observation::class.java, uniqueId)
        }
        if (observation == null) {
            LOG.error("Fail to get and/or create a Observation with the id: " + observationJSONModel.id)
            return
        }

        // If the observation has been modified locally, we will not override it
        // Else we update the values
        if (!observation.modifiedSinceLastSynchronization) {
            observation.serverId = observationJSONModel.id
            observation.solved = observationJSONModel.solved
            val text = observationJSONModel.text
            // Reset first, so a null or empty server text clears the old text; HTML is converted
            // to plain text and trimmed.
            observation.text = ""
            if (text != null && text.isNotEmpty()) {
                // Update the text if needed
                observation.text =
                    HtmlExt.fromHtml(text).toString().trim()
            }
            observation.date = observationJSONModel.date
            observation.modifiedSinceLastSynchronization = false
            // Types are replaced, not merged with existing ones.
            observation.typeIds = RealmList()
            val types = observationJSONModel.types
            if (types != null) {
                observation.typeIds?.addAll(types)
            }
            // Media files are rebuilt from the server list, matched through the serverId just set
            // above.
            val filesToDelete =
                realm.where(MediaFile::class.java)
                    .equalTo("observation.serverId", observation.serverId)
                    .findAll()
            filesToDelete.deleteAllFromRealm()
            // Collects each new file's uniqueFileName in server order and stores them as a JSON
            // array in lastSynchroMediaFiles.
            val uniqueFileNameSet: MutableList<String?> = ArrayList()
            observationJSONModel.files?.forEach {
                val mediaFile = AppHelpers.createObjectWithUuid(realm, MediaFile::class.java)
                mediaFile?.downloadUrl = it.url
                mediaFile?.name = it.name
                mediaFile?.type = MediaType.NONE.value
                mediaFile?.downloaded = false
                mediaFile?.observation = observation
                // Marked as server files still to download and not to upload.
                mediaFile?.fromServer = true
                mediaFile?.shouldBeUploaded = false
                uniqueFileNameSet.add(mediaFile.uniqueFileName)
            }
            observation.lastSynchroMediaFiles = Gson().toJson(uniqueFileNameSet)
            observation.question = question
            observation.actionPlansCount = observationJSONModel.actionPlansCount
            // Action plans of this observation count as synced from now on
            observation.lastActionPlansSyncDate = deprecatedDate
        } else {
            // A locally modified observation keeps its content, although the other observations of
            // the question were still deprecated above.
            LOG.debug(
                "Do not update the observation "
                    + observationJSONModel.id + " as it has been modified locally"
            )
        }
    }
}
