/*
 * Builds the next filtered checklist-definition request from local definitions still marked not
 * downloaded, sending at most 1000 server ids per call. The chosen filter is saved in preferences
 * so the response handler can later retire ids that did not come back; when nothing is pending it
 * clears that saved filter and returns null.
 */
package com.calvera.inspection.model.network.executor.getchecklistdefinitions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsFilter
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsFilterRequest
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.ChecklistDefinition
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

class GetChecklistDefinitionsFilteredArgumentsProvider @Inject constructor(
    @Named("ApplicationLanguage")
    private val applicationLanguage: String,
    private val realm: Realm,
    private val preferences: CustomSharedPreferences
) : ArgumentsProvider<GetChecklistDefinitionsFilterRequest> {

    /**
     * Prepare the arguments for the next GetChecklistDefinitionsFilterRequest from the checklist definitions
     * not downloaded yet (at most 1000 of them).
     *
     * @param response the previous response, not used here.
     */
    override fun from(response: Any?): GetChecklistDefinitionsFilterRequest? {

        val filter = preferences.lastGetChecklistDefinitionFilterUsed ?: GetChecklistDefinitionsFilter()

        val checklistDefinitions = realm.where(ChecklistDefinition::class.java).equalTo("downloaded", false).findAll()
        // Example: with 2500 pending definitions the first 1000 are sent; once the handler marks
        // them downloaded, the next call takes the following chunk. Null serverIds are dropped, so
        // a chunk can hold fewer ids.
        if (checklistDefinitions.size > 1000) {
            filter.ids = checklistDefinitions.subList(0, 1000).mapNotNull { it.serverId }
        } else {
            filter.ids = checklistDefinitions.mapNotNull { it.serverId }
        }

        if ((filter.ids?.size ?: 0) == 0) {
            preferences.lastGetChecklistDefinitionFilterUsed = null
            return null
        }

        preferences.lastGetChecklistDefinitionFilterUsed = filter

        //Proceed to filtered request.
        return GetChecklistDefinitionsFilterRequest(filter, applicationLanguage)
    }
}
