/*
 * Writes downloaded observations into Realm. Each item is matched by serverId, or created with the
 * client's unique id or a random UUID. Every matched observation is cleared of its waiting flag,
 * but one modified locally keeps its own fields. For the others, scalar fields and type ids are
 * overwritten, every linked media file is replaced by the server's list, and the new files' unique
 * names are stored as JSON. hasNext keeps paging while any observation is still waiting, and the
 * arguments provider selects from that same waiting set.
 */
package com.calvera.inspection.model.network.executor.getobservations

import com.calvera.inspection.model.jsonmodel.FileJSONModel
import com.calvera.inspection.model.jsonmodel.GetObservationsResponse
import com.calvera.inspection.model.jsonmodel.ObservationJSONModel
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.utils.HtmlExt
import com.calvera.lib.media.model.MediaType
import com.google.gson.Gson

import app.realm.proxy.createObjectWithUuid
import io.realm.Realm
import io.realm.kotlin.createObject
import io.realm.kotlin.where

import java.util.Date
import java.util.UUID

import javax.inject.Inject

import org.slf4j.LoggerFactory

class GetObservationsResponseHandler @Inject constructor(
    private val realm: Realm
) : ResponseHandler<GetObservationsResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetObservationsResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetObservationsResponse) {
        LOG.debug("Handle GetObservationsResponse.")

        response.items.forEach { observationJSONModel: ObservationJSONModel ->
            (realm
                .where(Observation::class.java)
                .equalTo("serverId", observationJSONModel.id)
                .findFirst()
                ?: run {
                    // The new object's primary key is the server's clientUniqueId when present, or
                    // a fresh random UUID otherwise.
                    realm.createObject<Observation>(
                        observationJSONModel.clientUniqueId?.let { it } ?: run { UUID.randomUUID().toString() }
                    )
                }).let { observation: Observation? ->
                    if (observation == null) {
                        LOG.error("Fail to get and/or create an observation with the id: ${observationJSONModel.id}")
                    } else {
                        // This is cleared even for locally modified observations, so they leave
                        // the waiting set that both hasNext and the arguments provider query.
                        observation.waitingToBeDownloaded = false
                        if (observation.modifiedSinceLastSynchronization) {
                            LOG.debug("Do not update the Observation ${observationJSONModel.id} as it has been modified locally")
                        } else {
                            // The serverId is assigned here because a newly created observation
                            // has none yet. The media file query below depends on it.
                            observation.serverId = observationJSONModel.id
                            observation.date = observationJSONModel.date
                            observation.solved = observationJSONModel.solved
                            // we must parse the text to get the real text value (no tags)
                            observation.text = if (observationJSONModel.text.isNullOrEmpty()) "" else HtmlExt.fromHtml(observationJSONModel.text).toString().trim()

                            observationJSONModel.types.let { jsonModelTypes: List<Int>? ->
                                if (jsonModelTypes != null && observation.typeIds != null) {
                                    // Server types replace the existing ids. Nothing is
                                    // changed when either list is null.
                                    observation.typeIds?.clear()
                                    // The clear-then-add order makes the server list the complete
                                    // set of type ids.
                                    observation.typeIds?.addAll(jsonModelTypes)
                                }
                            }

                            // Every media file linked to this observation's serverId is deleted,
                            // whether or not it came from the server.
                            realm.where<MediaFile>()
                                .equalTo("observation.serverId", observation.serverId)
                                .findAll().deleteAllFromRealm()

                            // Collects the uniqueFileName of each recreated file, in the server's
                            // order.
                            mutableListOf<String>().also { uniqueFileNames ->
                                observationJSONModel.files?.let { files: List<FileJSONModel> ->
                                    files.forEach { it ->
                                        realm.createObjectWithUuid<MediaFile>().also { mediaFile: MediaFile? ->
                                            mediaFile?.downloadUrl = it.url
                                            mediaFile?.name = it.name
                                            mediaFile?.type = MediaType.NONE.value
                                            // Server files start as not downloaded, are flagged
                                            // fromServer, and are never queued for upload.
                                            mediaFile?.downloaded = false
                                            mediaFile?.observation = observation
                                            mediaFile?.fromServer = true
                                            mediaFile?.shouldBeUploaded = false
                                        }.let {
                                            uniqueFileNames.add(it!!.uniqueFileName)
                                        }
                                    }
                                }
                            }.let {
                                // Stored as a JSON array of names. If the response has no file
                                // list, the value is "[]".
                                observation.lastSynchroMediaFiles = Gson().toJson(it)
                            }
                            observation.actionPlansCount = observationJSONModel.actionPlansCount
                            // The device's current time, not a server time.
                            observation.lastActionPlansSyncDate = Date()
                        }
                    }
                }
        }
    }

    /**
     * This ignores the response entirely and only counts observations whose waiting flag is still
     * set.
     */
    override fun hasNext(response: GetObservationsResponse): Boolean {
        return realm.where<Observation>()
            .equalTo("waitingToBeDownloaded", true)
            .count() > 0
    }
}
