/*
 * Builds the next GetSectionDefinitions request from the checklist definitions still marked
 * waitingForSectionDefinitions. It saves the filter in preferences so the response handler can
 * clear those flags, and it returns null when no ids remain.
 */
package com.calvera.inspection.model.network.executor.getsectiondefinitions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetSectionDefinitionsRequest
import com.calvera.inspection.model.jsonmodel.SectionDefinitionsFilter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.ChecklistDefinition
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

class GetSectionDefinitionsArgumentsProvider @Inject constructor(
        private val preferences: CustomSharedPreferences,
        @Named("ApplicationLanguage") private val applicationLanguage: String,
        private val realm: Realm) : ArgumentsProvider<GetSectionDefinitionsRequest> {

    override fun from(response: Any?): GetSectionDefinitionsRequest? {
        var request: GetSectionDefinitionsRequest? = null

        val filter = SectionDefinitionsFilter()

        val definitions = realm.where(ChecklistDefinition::class.java)
                .equalTo("waitingForSectionDefinitions", true)
                .findAll()

        // At most 100 ids are sent per request
        val count = definitions.count().toInt()
        // For example, with 250 waiting definitions, the first 100 are sent and the other 150 go
        // in later calls once the handler has cleared the sent ones. Null serverIds are dropped
        // after slicing, so fewer than 100 may be sent.
        filter.checklistIds = if(count > 100){
            definitions.subList(0, 100).mapNotNull { it.serverId }
        }else{
            definitions.mapNotNull { it.serverId }
        }

        // We store the filter in order to be able to update each checklist definition as 'waitingForSectionDefinitions: false'
        if((filter.checklistIds?.size ?: 0) != 0) {
            preferences.lastGetSectionDefinitionsFilterUsed = filter
            request = GetSectionDefinitionsRequest(filter, applicationLanguage)
        }

        return request
    }
}
