/*
 * Saves section definitions from a GetSectionDefinitionsResponse and ties each one to its
 * checklist definition, creating placeholder definitions by server id where needed. handle clears
 * waitingForSectionDefinitions both for the definitions that received sections and for every id in
 * the last stored request filter. Once hasNext finds no definition still waiting, it creates the
 * missing Section rows for the checklists, so handle must have run on the final response first.
 */
package com.calvera.inspection.model.network.executor.getsectiondefinitions

import app.realm.proxy.createObjectWithUuid
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Section
import com.calvera.inspection.model.realm.SectionDefinition
import io.realm.Realm
import org.slf4j.LoggerFactory
import javax.inject.Inject

class GetSectionDefinitionsResponseHandler @Inject constructor(
        private val preferences: CustomSharedPreferences,
        private val realm: Realm) : ResponseHandler<GetSectionDefinitionsResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetSectionDefinitionsResponseHandler::class.java.simpleName)
    }

    /**
     * True means the arguments provider still has ids to request, and false sets off section
     * creation exactly at that point.
     */
    override fun hasNext(response: GetSectionDefinitionsResponse): Boolean {
        val hasNext = realm.where(ChecklistDefinition::class.java)
                .equalTo("waitingForSectionDefinitions", true)
                .count() > 0L

        // Links the sections once every section definition has been received
        if (!hasNext) linkObjects()

        return hasNext
    }

    /**
     * For each checklist, an empty section list gets one new Section per definition section; for
     * example, a definition with 3 sections and an empty checklist gives 3 new rows. Any other
     * count mismatch is only logged, and matching counts are left as they are.
     */
    private fun linkObjects(){
        LOG.debug("Link Sections objects")
        realm.where(Checklist::class.java).findAll().forEach { checklist ->

            val realmSections = checklist.sections
            val sectionsDefinition = checklist.definition?.sections
            if(sectionsDefinition == null){
                LOG.error("The checklist definition ${checklist.definition ?.serverId} doesn't have any sections.")
            }else{

                // The checklist sections don't match its definition
                if(realmSections.size != sectionsDefinition.size){
                    // If the checklist has no section then we populate it
                    if(realmSections.size == 0) {
                        // Section creation
                        sectionsDefinition.forEach {
                            // Each new row gets a generated uuid and points at both its definition
                            // and its owning checklist.
                            realm.createObjectWithUuid(Section::class.java).apply {
                                definition = it
                                this.checklist = checklist
                            }
                        }
                    }else{
                        LOG.error("The number of existing sections in the checklist: ${checklist.serverId} is higher than in its definition: ${checklist.definition?.serverId} (${realmSections.size} > ${sectionsDefinition.size})")
                    }
                }
            }
        }
    }

    override fun handle(response: GetSectionDefinitionsResponse) {
        LOG.debug("Handle the GetSectionDefinitionsResponse.")
        response.items.forEach{ json ->
            // creates the section definition or gets it
            var def = realm
                    .where(SectionDefinition::class.java)
                    .equalTo("serverId", json.id)
                    .findFirst()

            if(def == null) {
                // A new definition gets only its primary key here, and the fields are filled in
                // below.
                def = realm.createObject(SectionDefinition::class.java, json.id)
            }

            if(def != null) {

                var checklistDefinition = realm
                        .where(ChecklistDefinition::class.java)
                        .equalTo("serverId", json.checklistId)
                        .findFirst()

                if (checklistDefinition == null) {
                    // An unknown checklist definition gets a placeholder holding only its primary
                    // key.
                    checklistDefinition = realm.createObject(ChecklistDefinition::class.java, json.checklistId)
                }

                def.code = json.code
                def.order = json.order
                def.title = json.title
                def.checklistDefinition = checklistDefinition
                checklistDefinition?.waitingForSectionDefinitions = false

            } else {
                LOG.error("Fail to get and/or create a SectionDefinition with the id: ${json.id}")
            }
        }

        // Clearing every requested id keeps a definition that got no sections back from staying
        // marked and being requested again forever.
        val ids = preferences.lastGetSectionDefinitionsFilterUsed?.checklistIds?.toTypedArray()
        if(ids?.isNotEmpty() == true) {
            realm.where(ChecklistDefinition::class.java).`in`("serverId", ids).findAll()?.forEach {
                it.waitingForSectionDefinitions = false
            }
        }
    }
}
