/*
 * Applies one batch of checklist changes to Realm. Update code 1 creates or updates a checklist
 * and code 2 deletes one; any other code is ignored. Updates repeat the find-or-create steps of
 * the initial download. They also mark the inspection `waitingForProgress` and create missing
 * sections from the definition. Deletions cascade by hand, removing media files, action plans,
 * observations, questions and then the checklists themselves. `hasNext` stamps the server time
 * into the saved batch and continues until the server reports the batch as done.
 */
package com.calvera.inspection.model.network.executor.getchecklistupdates

import app.realm.proxy.AppHelpers
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.ChecklistJSONModel
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdateResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.ActionPlan
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.InspectedObjectRecord
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.MediaFile
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Section
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import io.realm.Realm
import io.realm.RealmResults
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import javax.inject.Inject

class GetChecklistUpdatesResponseHandler @Inject constructor(
    private val realm: Realm,
    private val preferences: CustomSharedPreferences,
    private val formEngine: FormEngine

) : ResponseHandler<GetChecklistUpdateResponse> {

    private companion object {
        val LOG: Logger = LoggerFactory.getLogger(GetChecklistUpdateResponse::class.java.simpleName)
    }

    // <editor-fold desc="Methods">
    private fun createOrUpdateChecklist(checklistData: ChecklistJSONModel, checklist: Checklist, realm: Realm) {
        // <editor-fold desc="Set Checklist details">
        checklist.serverId = checklistData.id
        // The checklist fields are overwritten from the response, and every updated checklist is
        // flagged to wait for questions again.
        checklist.comments = checklistData.comments
        checklist.lastModificationDate = checklistData.date
        checklist.waitingForQuestions = true
        // </editor-fold>

        // <editor-fold desc="Retrieve or create ChecklistDefinition">
        val checklistDefinition = realm.where(ChecklistDefinition::class.java)
            .equalTo("serverId", checklistData.definition)
            .findFirst()

        // A missing definition is created with only its primary key.
        checklist.definition = checklistDefinition ?: realm.createObject(ChecklistDefinition::class.java, checklistData.definition)

        // </editor-fold>

        // <editor-fold desc="Retrieve or create Inspection">
        var inspection = realm.where(Inspection::class.java)
            .equalTo("serverId", checklistData.inspection.id)
            .findFirst()

        // Only a new inspection gets a header form record. Existing inspections keep their
        // `formRecordId`.
        if (inspection == null) {
            inspection = AppHelpers.createObjectWithUuid(realm, Inspection::class.java)

            // <editor-fold desc="Header form record management">
            val formCode = FormIdentifierTag.MOBILE_HEADER.value

            var formTemplate: Form?
            try {
                formTemplate = this@GetChecklistUpdatesResponseHandler.formEngine.findFirstFormBy(
                    formCode, FormPermissionModes.VIEW_ADD_EDIT
                )
            } catch (e: Error) {
                // Only `Error` is caught. The form becomes null, so the new inspection's
                // `formRecordId` is null.
                LOG.error("Unable to find form, with error: ${e.localizedMessage}")

                formTemplate = null
            }

            val formRecord = formTemplate?.findOrCreateRecord(UUID.randomUUID().toString())

            inspection.formRecordId = formRecord?.uniqueId
            // </editor-fold>
        }

        inspection.serverId = checklistData.inspection.id
        inspection.creationDate = checklistData.inspection.creation
        inspection.waitingForChecklists = false
        // Every updated inspection is marked as waiting for progress and no longer waiting for
        // checklists.
        inspection.waitingForProgress = true

        checklist.inspection = inspection
        // </editor-fold>

        // <editor-fold desc="Retrieve or create InspectedObjectRecord">
        if (checklistData.inspects != null) {
            var inspectedObjectRecord = realm
                .where(InspectedObjectRecord::class.java)
                .equalTo("serverId", checklistData.inspects.id)
                .findFirst()

            if (inspectedObjectRecord == null) {
                inspectedObjectRecord = realm.createObject(InspectedObjectRecord::class.java, checklistData.inspects.id)
            }

            inspectedObjectRecord?.name = checklistData.inspects.name

            checklist.inspectedObjectRecord = inspectedObjectRecord
        }
        // </editor-fold>
    }

    /**
     * Does a linear search over the results loaded once in `handle`, so each response item scans
     * every checklist. When nothing matches, a checklist with a UUID key is created.
     */
    private fun findOrCreateChecklist(serverId: Int, checklists: RealmResults<Checklist>, realm: Realm): Checklist {
        var checklist = checklists.find { it.serverId == serverId }

        if (checklist == null) {
            checklist = AppHelpers.createObjectWithUuid(realm, Checklist::class.java)
        }

        return checklist
    }

    private fun linkObjects(realm: Realm, checklist: Checklist) {
        val sections = checklist.sections
        val sectionDefs = checklist.definition?.sections

        // Without definition sections there is nothing to link, so this only logs and returns.
        if (sectionDefs == null) {
            LOG.error("The checklist definition doesn't have any sections.")

            return
        }

        val sectionsCount = sections.size
        val sectionDefsCount = sectionDefs.size

        // Equal counts are taken as already linked; the individual sections are not checked. For
        // example, 5 sections against 5 definitions does nothing.
        if (sectionsCount == sectionDefsCount) {
            return
        }

        // Any other nonzero count, higher or lower, is only logged. Sections are created only when
        // the checklist has none; for example, 3 existing against 5 definitions is left as is.
        if (sectionsCount > 0) {
            LOG.error("The number of existing sections in the checklist: ${checklist.serverId} is higher than in its definition: ${checklist.definition?.serverId} (${sectionsCount} > ${sectionDefsCount})")

            return
        }

        // Create the missing sections
        for (sectionDefinition in sectionDefs) {
            // One section is created per definition, linked to both the definition and the
            // checklist.
            val section = AppHelpers.createObjectWithUuid(realm, Section::class.java)

            section.definition = sectionDefinition
            section.checklist = checklist
        }
    }
    // </editor-fold>

    override fun handle(response: GetChecklistUpdateResponse) {
        LOG.debug("Handle the GetChecklistUpdateResponse.")

        val removedChecklistServerIds = mutableListOf<Int>()
        // Loaded once before the loop and passed to `findOrCreateChecklist` for every item.
        val existingChecklists = this@GetChecklistUpdatesResponseHandler.realm
            .where(Checklist::class.java)
            .findAll()

        for (responseChecklist in response.items) {
            if (responseChecklist.update == 1) {
                // An update entry without an item is skipped.
                responseChecklist.item ?: continue

                val responseChecklistServerId = responseChecklist.item.id
                val existingChecklist = findOrCreateChecklist(
                    responseChecklistServerId, existingChecklists, this@GetChecklistUpdatesResponseHandler.realm
                )

                if (existingChecklist != null) {
                    createOrUpdateChecklist(responseChecklist.item, existingChecklist, this@GetChecklistUpdatesResponseHandler.realm)

                    // Check if objects are linked correctly
                    linkObjects(this@GetChecklistUpdatesResponseHandler.realm, existingChecklist)
                }
            } else if (responseChecklist.update == 2) {
                // Deletions use `identifier` rather than `item.id`, since a removal entry may
                // carry no item.
                removedChecklistServerIds.add(responseChecklist.identifier)
            }
        }

        // <editor-fold desc="Handle the removed checklist">
        if (removedChecklistServerIds.isNotEmpty()) {
            // The `in` queries below take an array.
            val removedChecklistServerIdsArray = removedChecklistServerIds.toTypedArray()

            // The deletions below run from the deepest dependents upward. Media files and action
            // plans are matched through their observation's question's checklist, so observations
            // and questions must still exist when those queries run. Inspections, sections and
            // definitions are not removed.
            LOG.debug("Remove the checklists: " + removedChecklistServerIds)

            // Remove the MediaFile relate to Observation that reference removed Checklist
            this@GetChecklistUpdatesResponseHandler.realm
                .where(MediaFile::class.java)
                .`in`("${MediaFile::observation.name}.${Observation::question.name}.${Question::checklist.name}.${Checklist::serverId.name}", removedChecklistServerIdsArray)
                .findAll()
                .deleteAllFromRealm()

            // Remove the ActionPlan related to Observation that reference removed Checklist
            this@GetChecklistUpdatesResponseHandler.realm
                .where(ActionPlan::class.java)
                .`in`("${ActionPlan::observation.name}.${Observation::question.name}.${Question::checklist.name}.${Checklist::serverId.name}", removedChecklistServerIdsArray)
                .findAll()
                .deleteAllFromRealm()

            // Remove the Observation related to Question that reference removed Checklist
            this@GetChecklistUpdatesResponseHandler.realm
                .where(Observation::class.java)
                .`in`("${Observation::question.name}.${Question::checklist.name}.${Checklist::serverId.name}", removedChecklistServerIdsArray)
                .findAll()
                .deleteAllFromRealm()

            // Remove the Question link to removed Checklist
            this@GetChecklistUpdatesResponseHandler.realm
                .where(Question::class.java)
                .`in`("${Question::checklist.name}.${Checklist::serverId.name}", removedChecklistServerIdsArray)
                .findAll()
                .deleteAllFromRealm()

            // Remove the Checklist
            this@GetChecklistUpdatesResponseHandler.realm
                .where(Checklist::class.java)
                .`in`("serverId", removedChecklistServerIdsArray)
                .findAll()
                .deleteAllFromRealm()
        }
        // </editor-fold>
    }

    override fun hasNext(response: GetChecklistUpdateResponse): Boolean {
        val checklistUpdates = this@GetChecklistUpdatesResponseHandler.preferences.lastGetChecklistUpdatesBatchUsed

        // Update the value again with the new server time date
        checklistUpdates?.date = response.serverTime
        // Replaces the saved batch date with the server time and keeps the saved index. If no
        // batch was saved, null is written back.
        this@GetChecklistUpdatesResponseHandler.preferences.lastGetChecklistUpdatesBatchUsed = checklistUpdates

        // While the batch is not done, the next `from` call continues from `response.batch`.
        return !response.batch.done
    }
    // </editor-fold>
}
