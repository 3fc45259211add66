/*
 * Stores each inspection of one full-download batch in Realm, matched by server id or newly
 * created, and links it to its site. handle sets the inspection's fields from the response and
 * flags it as synchronized and waiting for checklists and progress. hasNext is called per
 * response: on a first download it records the server time, then reports whether more batches
 * follow.
 */
package com.calvera.inspection.model.network.executor.getinspections

import app.realm.proxy.createObjectWithUuid
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetInspectionsResponse
import com.calvera.inspection.model.network.executor.MobileHeaderItemUpdater
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.Site
import io.realm.Realm
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Handler to extract data from a [GetInspectionsResponse] and update the local data.
 *
 * This implementation will analyse the [GetInspectionsResponse] received and create (if needed)
 * / update the corresponding [Inspection]s in the DB.
 *
 * @param realm Instance of the [Realm] database that contains the data.
 *
 * @see [ResponseHandler]
 */
internal class GetInspectionsResponseHandler @Inject constructor(
    private val realm: Realm,
    private val preferences: CustomSharedPreferences,
    private val mobileHeaderUpdater: MobileHeaderItemUpdater
) : ResponseHandler<GetInspectionsResponse> {

    /**
     * Logger named by the simple class name, not the full package path.
     */
    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(GetInspectionsResponseHandler::class.java.simpleName)
    }


    override fun handle(response: GetInspectionsResponse) {
        LOG.debug("Handle the GetInspectionsResponse.")
        response.items.forEach { inspectionData ->

            var realmInspection = realm.where(Inspection::class.java).equalTo("serverId", inspectionData.id).findFirst()

            // No local inspection has this server id yet, so a new one is created; setting
            // serverId below lets later lookups find it.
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
                // Every inspection in a full download is flagged as synchronized and waiting for
                // checklists and progress, whatever its previous state.
                inspection.waitingForChecklists = true
                inspection.isSynchronized = true
                inspection.waitingForProgress = true

                // A null list of header items leaves the inspection's existing header items as
                // they are.
                inspectionData.mobileHeaderItems?.let { mobileHeaderItems ->
                    mobileHeaderUpdater.update(mobileHeaderItems, inspection)
                }

                // The site is looked up by serverId, or created with siteId as its primary key.
                // Every site touched here, new or existing, gets downloaded reset to false, so its
                // data is marked for fetching again.
                val site = realm.where(Site::class.java).equalTo("serverId", inspectionData.siteId).findFirst()
                        ?: realm.createObject(Site::class.java, inspectionData.siteId)
                site?.downloaded = false
                site?.deprecated = false
                site?.userScope = true
                inspection.site = site

            } ?: run { LOG.error("Fail to get and/or create a Inspection with the id: ${inspectionData.id}") }

        }
    }

    override fun hasNext(response: GetInspectionsResponse): Boolean {
        // lastStartDownloadDate is only written while no synchronization date exists, which is
        // during a first download. GetInspectionUpdatesArgumentsProvider falls back to that date
        // when it has no stored batch.
        if (preferences.lastSynchronizationDate == null) {
            preferences.lastStartDownloadDate = response.serverTime
        }

        // True while the server reports the batch as not done, so the caller asks for another
        // batch.
        return !response.batch.done
    }
}
