/*
 * Writes one page of checklist-definition JSON into Realm, upserting each definition by server id
 * together with its inspected objects and site links, then decides whether paging should go on.
 * hasNext() relies on the filter and batch that the argument providers saved in preferences:
 * definitions the filter asked for but that did not come back are retired, the saved batch start
 * date moves to the server time, and paging continues while the batch is not done or, for filter
 * requests, while any definition is still not downloaded. The Realm writes need an active write
 * transaction on the injected instance, which this class does not open.
 */
package com.calvera.inspection.model.network.executor.getchecklistdefinitions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.ChecklistDefinitionJSONModel
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.InspectedObject
import com.calvera.inspection.model.realm.Site
import io.realm.Realm
import io.realm.RealmList
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.UUID
import javax.inject.Inject

class GetChecklistDefinitionsResponseHandler @Inject constructor(
    private val realm: Realm,
    val preferences: CustomSharedPreferences
) : ResponseHandler<GetChecklistDefinitionsResponse> {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(GetChecklistDefinitionsResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetChecklistDefinitionsResponse) {
        LOG.debug("Handle the GetChecklistDefinitionsResponse.")

        for (item: ChecklistDefinitionJSONModel in response.items) {
            // retrieve the object or create it if needed
            var checklistDefinition =
                realm.where(ChecklistDefinition::class.java).equalTo("serverId", item.id).findFirst()

            // if not found, create the object
            if (checklistDefinition == null) {
                // New rows take item.id as primary key; everything below is then applied the same
                // way to new and existing rows.
                checklistDefinition = realm.createObject(ChecklistDefinition::class.java, item.id)
            } else {
                checklistDefinition.deprecated = false
                checklistDefinition.downloaded = true
            }

            // A failed lookup or creation is logged and only this item is skipped, not the rest of
            // the page.
            if (checklistDefinition == null) {
                LOG.error("Fail to get and/or create a ChecklistDefinition with the id: " + item.id)
                continue
            }

            checklistDefinition.code = item.code
            checklistDefinition.title = item.title
            checklistDefinition.definition = item.definition
            // A missing order falls back to 0.0.
            checklistDefinition.order = item.order ?: 0.0
            // These two flags only record whether each inspected-object reference is present; the
            // objects themselves are upserted further down.
            checklistDefinition.createAsManyAs = item.checklistsInspect != null
            checklistDefinition.askAsManyAs = item.questionsInspect != null
            // Definitions outside the user's scope are still stored but flagged deprecated.
            checklistDefinition.deprecated = !item.inUserScope
            // Help, section and question data are flagged pending again on every download of the
            // definition, even when it already existed.
            checklistDefinition.helpDownloaded = false
            checklistDefinition.masterChecklistServerId = item.master
            checklistDefinition.waitingForUserHelp = true
            checklistDefinition.waitingForSectionDefinitions = true
            checklistDefinition.waitingForQuestionDefinitions = true

            //Build the related InspectedObject.
            item.checklistsInspect?.let { inspectedObjectJSONModel ->
                val inspectedObject = realm.where(InspectedObject::class.java)
                    .equalTo("serverId", inspectedObjectJSONModel.id).findFirst()
                    ?: realm.createObject(InspectedObject::class.java, UUID.randomUUID().toString())
                // Inspected objects are matched by server id; when absent they are created under a
                // random UUID key and the server id is kept as a plain field.
                inspectedObject?.serverId = inspectedObjectJSONModel.id
                inspectedObject?.code = inspectedObjectJSONModel.code
                inspectedObject?.name = inspectedObjectJSONModel.name
            }

            // Same upsert for the questions-level reference; when both references carry the same
            // id they resolve to the same row.
            item.questionsInspect?.let { inspectedObjectJSONModel ->
                val inspectedObject = realm.where(InspectedObject::class.java)
                    .equalTo("serverId", inspectedObjectJSONModel.id).findFirst()
                    ?: realm.createObject(InspectedObject::class.java, UUID.randomUUID().toString())
                inspectedObject?.serverId = inspectedObjectJSONModel.id
                inspectedObject?.code = inspectedObjectJSONModel.code
                inspectedObject?.name = inspectedObjectJSONModel.name
            }

            val siteIds = item.siteIds.toTypedArray()

            //Convert the sites on which a checklist can be answered in local relation objects.
            checklistDefinition.sites = RealmList() //First reset previous realmList.
            // The site list was just reset, so links the server no longer sends disappear. Sites
            // already stored are attached in one query, then the missing ones are created.
            if (siteIds.isNotEmpty()) {
                //If the siteIDs is already in the DB, retrieve it and add it to the realmList.
                checklistDefinition.sites?.addAll(realm.where(Site::class.java).`in`("serverId", siteIds).findAll())

                //Create those that are not present in the DB and retrieved them.
                val siteIdsSaved = checklistDefinition.sites?.mapTo(arrayListOf(), Site::serverId)
                // Example: siteIds [A, B, C] with only B stored; B is attached by the query, then
                // A and C are created as stub sites and appended.
                for (siteServerId in siteIds) {
                    if (siteIdsSaved == null || !siteIdsSaved.contains(siteServerId)) {
                        //Create the new site in the DB and retrieve it from it.
                        val site = realm.createObject(Site::class.java, siteServerId)
                        // New sites are in-scope stubs, marked not downloaded so their details can
                        // be fetched separately.
                        site.deprecated = false
                        site.downloaded = false
                        site.userScope = true
                        site.let {
                            checklistDefinition.sites?.add(
                                it
                            )
                        }
                    }
                }
            }

            //At this point all information is downloaded, set this as true.
            checklistDefinition.downloaded = true
        }
    }


    override fun hasNext(response: GetChecklistDefinitionsResponse): Boolean {
        // checklist definitions asked by the last filter but still not downloaded are marked as deprecated
        val filterUsed = preferences.lastGetChecklistDefinitionFilterUsed
        // Ids from the last filter that are still not downloaded were absent from the response;
        // marking them deprecated and downloaded stops the filtered provider from asking again and
        // lets the count check below reach zero.
        if (filterUsed != null) {
            filterUsed.ids?.let {
                realm.where(ChecklistDefinition::class.java).equalTo("downloaded", false)
                    .`in`("serverId", it.toTypedArray()).findAll().forEach { checklistDefinition ->
                            checklistDefinition.deprecated = true
                            checklistDefinition.downloaded = true
                        }
            }
        }

        // The saved batch's start date becomes the server time, so the next batched request starts
        // from there; when no batch is saved, null is written back unchanged.
        val batchLastUsed = preferences.lastGetChecklistDefinitionBatchUsed
        batchLastUsed?.startDate = response.serverTime
        preferences.lastGetChecklistDefinitionBatchUsed = batchLastUsed

        // Batched responses stop once the server marks the batch done. Filtered responses keep
        // paging while any definition is not downloaded, e.g. 2500 pending ids take rounds of
        // 1000, 1000 and 500.
        return if (response.batch != null) {
            !response.batch!!.done
        } else { //When using filter request.
            realm.where(ChecklistDefinition::class.java).equalTo("downloaded", false).count() > 0
        }
    }
}
