/*
 * Writes a checklists response into Realm. For each item it finds or creates the checklist, its
 * definition, its inspection and its inspected object, matching each by server id. It then clears
 * `waitingForChecklists` on every inspection named in the filter that the arguments provider saved
 * in preferences. `hasNext` keeps the cycle going while any inspection in Realm is still waiting.
 * `createObject` and the setters on managed objects require a write transaction, and this class
 * does not open one itself.
 */
package com.calvera.inspection.model.network.executor.getchecklists

import app.realm.proxy.AppHelpers
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.GetChecklistsResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.InspectedObjectRecord
import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import io.realm.Realm
import org.slf4j.LoggerFactory
import java.util.UUID
import javax.inject.Inject

class GetChecklistsResponseHandler @Inject constructor(
    private val realm: Realm,
    private val preferences: CustomSharedPreferences,
    private val formEngine: FormEngine

) : ResponseHandler<GetChecklistsResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetChecklistsResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetChecklistsResponse) {
        LOG.debug("Handle the GetChecklistsResponse.")

        // Each item is handled on its own. An item whose checklist cannot be obtained is skipped
        // without affecting the others.
        for (checklistData in response.items) {
            // <editor-fold desc="Retrieve or create the Checklist">
            var checklist: Checklist? = this@GetChecklistsResponseHandler.realm
                .where(Checklist::class.java)
                .equalTo("serverId", checklistData.id).findFirst()

            if (checklist == null) {
                // The new checklist gets a UUID key from the helper, and its server id is assigned
                // below.
                checklist = AppHelpers.createObjectWithUuid(realm, Checklist::class.java)
            }

            // If even creation returns null, nothing is written for this item.
            if (checklist == null) {
                LOG.error("Fail to get and/or create a ChecklistDefinition with the id: ${checklistData.id}")

                continue
            }
            // </editor-fold>

            // <editor-fold desc="Set Checklist details">
            checklist.serverId = checklistData.id
            checklist.comments = checklistData.comments
            checklist.lastModificationDate = checklistData.date
            // This flag is set again on every pass, even for checklists that already existed.
            checklist.waitingForQuestions = true
            // </editor-fold>

            // <editor-fold desc="Retrieve or create ChecklistDefinition">
            var checklistDefinition: ChecklistDefinition? = this@GetChecklistsResponseHandler.realm
                .where(ChecklistDefinition::class.java)
                .equalTo(
                    "serverId",
                    checklistData.definition
                ).findFirst()

            if (checklistDefinition == null) {
                // A missing definition is created holding only its primary key from the response.
                // Its sections and other details are not filled here.
                checklistDefinition = this@GetChecklistsResponseHandler.realm.createObject(
                    ChecklistDefinition::class.java,
                    checklistData.definition
                )
            }

            checklist.definition = checklistDefinition
            // </editor-fold>

            // <editor-fold desc="Retrieve or create Inspection">
            var inspection: Inspection? = this@GetChecklistsResponseHandler.realm
                .where(Inspection::class.java)
                .equalTo("serverId", checklistData.inspection.id)
                .findFirst()

            // Only a newly created inspection gets a header form record. An existing one keeps its
            // current `formRecordId`.
            if (inspection == null) {
                inspection = AppHelpers.createObjectWithUuid(realm, Inspection::class.java)

                // <editor-fold desc="Header form record management">
                val formCode = FormIdentifierTag.MOBILE_HEADER.value

                var formTemplate: Form? = null
                // Only `Error` is caught here. After a failed lookup, `formTemplate` stays null,
                // so `formRecordId` becomes null.
                try {
                    formTemplate = this@GetChecklistsResponseHandler.formEngine.findFirstFormBy(
                        formCode, FormPermissionModes.VIEW_ADD_EDIT
                    )
                } catch (e: Error) {
                    LOG.error(
                        "Unable to find form, with error: ${e.localizedMessage}"
                    )
                }

                // A random UUID is passed in, so each new inspection gets its own record.
                val formRecord = formTemplate?.findOrCreateRecord(UUID.randomUUID().toString())

                inspection.formRecordId = formRecord?.uniqueId
                // </editor-fold>
            }

            // These fields are overwritten from the response each time, including for inspections
            // that already existed.
            inspection.serverId = checklistData.inspection.id
            inspection.creationDate = checklistData.inspection.creation
            inspection.waitingForChecklists = false

            checklist.inspection = inspection
            // </editor-fold>

            // <editor-fold desc="Retrieve or create InspectedObjectRecord">
            if (checklistData.inspects != null) {
                var inspectedObjectRecord: InspectedObjectRecord? = this@GetChecklistsResponseHandler.realm
                    .where(InspectedObjectRecord::class.java)
                    .equalTo(
                        "serverId",
                        checklistData.inspects.id
                    )
                    .findFirst()

                if (inspectedObjectRecord == null) {
                    inspectedObjectRecord = this@GetChecklistsResponseHandler.realm
                        .createObject(
                            InspectedObjectRecord::class.java,
                            checklistData.inspects.id
                        )
                }

                inspectedObjectRecord?.name = checklistData.inspects.name

                checklist.inspectedObjectRecord = inspectedObjectRecord
            }
            // </editor-fold>
        }

        // <editor-fold desc="Set the Inspection.waitingForChecklist boolean to false">
        val checklistsFilter = this@GetChecklistsResponseHandler.preferences.lastGetChecklistsFilterUsed
        // The ids come from the filter saved by the arguments provider. All of them are cleared,
        // including inspections that received no checklist. For example, if the filter held 3 ids
        // and the response covered only 2, all 3 stop waiting, so `hasNext` does not keep
        // requesting the same inspections.
        val filteredInspectionIds = checklistsFilter?.inspectionIds?.map {
            inspectionId -> inspectionId.id
        }?.toTypedArray()

        // A null or empty filter skips the query entirely.
        if (filteredInspectionIds != null && filteredInspectionIds.isNotEmpty()) {
            val inspections = this@GetChecklistsResponseHandler.realm
                .where(Inspection::class.java)
                .`in`(
                    "serverId",
                    filteredInspectionIds
                )
                .findAll()

            inspections?.forEach { inspection ->
                inspection.waitingForChecklists = false
            }
        }
        // </editor-fold>
    }

    /**
     * Returns true while any inspection is still waiting. With 100 ids per request, 250 waiting
     * inspections that all have server ids take three rounds: 100, 100 and 50.
     */
    override fun hasNext(response: GetChecklistsResponse): Boolean {
        return this@GetChecklistsResponseHandler.realm.where(Inspection::class.java).equalTo(
            "waitingForChecklists",
            true
        ).count() > 0
    }
}
