package com.calvera.inspection.model.network.executor.getquestiondefinitions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsRequest
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsResponse
import com.calvera.inspection.model.jsonmodel.OffsetBatchParameter
import com.calvera.inspection.model.jsonmodel.QuestionDefinitionsFilter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.ChecklistDefinition
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

/**
 * Builds the next question definitions request, or returns null when there is nothing to ask for.
 */
class GetQuestionDefinitionsArgumentsProvider @Inject constructor(
    private val preferences: CustomSharedPreferences,
    @Named("ApplicationLanguage") private val applicationLanguage: String,
    private val realm: Realm) : ArgumentsProvider<GetQuestionDefinitionsRequest> {

    override fun from(response: Any?) : GetQuestionDefinitionsRequest? {

        // A null or differently typed response counts as no previous batch, so a new filter is
        // built.
        val getQuestionDefinitionsResponse = response as? GetQuestionDefinitionsResponse
        val batch = getQuestionDefinitionsResponse?.batch
        var batchParameter = OffsetBatchParameter(1000, 1)
        var questionDefinitionsFilter = QuestionDefinitionsFilter()

        //If the batch is not null and it's not done, we need to continue with the same request.
        if(batch == null || batch.done) {

            //We get every ChecklistDefinitions for which we need to get the QuestionDefinitions.
            val checklistDefinitionsWaitingForQuestionDefinitions = realm.where(ChecklistDefinition::class.java)
                    .equalTo("waitingForQuestionDefinitions",true).findAll()

            val checklistDefinitionIds = mutableListOf<Int>()

            //At most 100 checklist definitions are sent in one request.
            if(checklistDefinitionsWaitingForQuestionDefinitions.size > 100) {
                // Only the first 100 waiting definitions are sent; the rest stay waiting and are
                // picked up once this batch is done. Entries without a serverId are skipped, so
                // fewer than 100 ids may go out.
                checklistDefinitionsWaitingForQuestionDefinitions.subList(0,100).forEach {
                    if(it.serverId != null) {
                        checklistDefinitionIds.add(it.serverId!!)
                    }
                }
            }
            else {
                checklistDefinitionsWaitingForQuestionDefinitions.forEach {
                    if(it.serverId != null) {
                        checklistDefinitionIds.add(it.serverId!!)
                    }
                }
            }
            questionDefinitionsFilter.checklistDefinitionIds = checklistDefinitionIds
        }
        else { //This is a consecutive call so we just need to get the
            // next offset and reuse the previous question definitions filter.
            batchParameter = OffsetBatchParameter(1000, batch.offset)

            // If no filter was saved, the empty filter makes the result null below.
            questionDefinitionsFilter = preferences.lastGetQuestionDefinitionsFilterUsed ?: QuestionDefinitionsFilter()
        }

        // Reads as (size ?: 0) != 0, so a null or empty id list returns null and no request is
        // sent.
        if(questionDefinitionsFilter.checklistDefinitionIds?.size ?: 0 != 0) {
            // Saved so the continuation call and the response handler work with the same ids.
            preferences.lastGetQuestionDefinitionsFilterUsed = questionDefinitionsFilter
            return GetQuestionDefinitionsRequest(batchParameter, questionDefinitionsFilter, applicationLanguage)
        }
        else {
            return null
        }
    }
}
