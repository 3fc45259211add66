/*
 * Applies one batch of inspection changes from the server to Realm. Entries with update 1 create
 * or refresh an inspection and its site. Entries with update 2 queue the inspection's server id,
 * and once the loop ends, those inspections and their checklists, questions, observations, action
 * plans and media files are deleted. hasNext stamps the stored update batch with the server time
 * so a later run continues from there.
 */
package com.calvera.inspection.model.network.executor.getinspectionupdates

import app.realm.proxy.createObjectWithUuid
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesResponse
import com.calvera.inspection.model.jsonmodel.InspectionJSONModel
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.ActionPlan
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Site
import io.realm.Realm
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Handler to extract data from a [GetInspectionUpdatesResponse] and update the local data.
 *
 * This implementation will analyze the [GetInspectionUpdatesResponse] received and create (if needed)
 * / update / remove the corresponding [Inspection]s in the DB.
 *
 * @param realm Instance of the [Realm] database that contains the data.
 *
 * @see [ResponseHandler]
 */
internal class GetInspectionUpdatesResponseHandler @Inject constructor(
    private val realm: Realm,
    private val preferences: CustomSharedPreferences,
    private val mobileHeaderUpdater: MobileHeaderItemUpdater
) : ResponseHandler<GetInspectionUpdatesResponse> {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(GetInspectionUpdatesResponseHandler::class.java.simpleName)
    }

    /**
     * Same matching and field copying as the full download. The synchronized flag, though, is left
     * to the inspection's updateIsSynchronized instead of being forced to true.
     */
    private fun createOrUpdateInspection(inspectionData: InspectionJSONModel, realm: Realm) {
        var realmInspection = realm.where(Inspection::class.java).equalTo("serverId", inspectionData.id).findFirst()

        if (realmInspection == null) {
            realmInspection = realm.createObjectWithUuid(Inspection::class.java)
        }

        realmInspection?.let { inspection ->
            inspection.serverId = inspectionData.id
            inspection.creationDate = inspectionData.creation
            inspection.title = inspectionData.title
            inspection.startDate = inspectionData.startDate
            inspection.endDate = inspectionData.endDate
            inspection.status = inspectionData.status
            inspection.workflowStatus = inspectionData.workflowStatus
            inspection.waitingForChecklists = true
            inspection.updateIsSynchronized()
            inspection.waitingForProgress = true

            inspectionData.mobileHeaderItems?.let { mobileHeaderItems ->
                mobileHeaderUpdater.update(mobileHeaderItems, inspection)
            }

            // Only a newly created site is marked as not downloaded
            val site = realm.where(Site::class.java).equalTo("serverId", inspectionData.siteId).findFirst()
                    ?: realm.createObject(Site::class.java, inspectionData.siteId)?.apply { downloaded = false }
            // An existing site keeps its downloaded value, while every site is marked not
            // deprecated and in the user's scope.
            site?.deprecated = false
            site?.userScope = true

            inspection.site = site

        } ?: run { LOG.error("Fail to get and/or create a Inspection with the id: ${inspectionData.id}") }
    }

    override fun handle(response: GetInspectionUpdatesResponse) {
        LOG.debug("Handle the GetInspectionUpdatesResponse.")
        // Removals are gathered and run after the loop. If a response updates id 5 and later
        // removes id 5, the inspection is first refreshed and then deleted.
        val idOfInspectionToRemove = mutableListOf<Int>()

        // Update codes other than 1 and 2 are ignored, as is a code 1 without an item or a code 2
        // without an identifier id.
        response.items.forEach { answer ->

            // 1: create or update the inspection, 2: remove it
            if (answer.update == 1) {
                answer.item?.let { inspectionData ->
                    createOrUpdateInspection(inspectionData, realm)
                }

            } else if (answer.update == 2) {
                answer.identifier?.id?.let { id ->
                    idOfInspectionToRemove.add(id)
                }
            }
        }

        if (idOfInspectionToRemove.isNotEmpty()) {
            // Realm's in() takes an array, so the list is converted here.
            val ids = idOfInspectionToRemove.toTypedArray()
            LOG.debug("Remove the inspections: $idOfInspectionToRemove")
            // Deletion runs from the leaves up, because each query reaches its inspection through
            // link paths. If the inspections, checklists, questions or observations were deleted
            // first, these paths would match nothing and the children would remain.
            realm.where(MediaFile::class.java).`in`("observation.question.checklist.inspection.serverId", ids).findAll().deleteAllFromRealm()
            realm.where(ActionPlan::class.java).`in`("observation.question.checklist.inspection.serverId", ids).findAll().deleteAllFromRealm()
            realm.where(Observation::class.java).`in`("question.checklist.inspection.serverId", ids).findAll().deleteAllFromRealm()
            realm.where(Question::class.java).`in`("checklist.inspection.serverId", ids).findAll().deleteAllFromRealm()
            realm.where(Checklist::class.java).`in`("inspection.serverId", ids).findAll().deleteAllFromRealm()
            realm.where(Inspection::class.java).`in`("serverId", ids).findAll().deleteAllFromRealm()
        }
    }

    /**
     * The stored batch's date is replaced with response.serverTime and saved back. When no batch
     * is stored, null is saved.
     */
    override fun hasNext(response: GetInspectionUpdatesResponse): Boolean {
        preferences.lastGetInspectionUpdatesBatchUsed?.also { lastUsedBatch ->
            lastUsedBatch.date = response.serverTime
        }.also { lastBatchUsed ->
            preferences.lastGetInspectionUpdatesBatchUsed = lastBatchUsed
        }

        // True while the server reports more batches to fetch.
        return !response.batch.done
    }
}
