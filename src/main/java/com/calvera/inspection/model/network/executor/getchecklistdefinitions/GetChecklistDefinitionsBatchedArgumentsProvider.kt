package com.calvera.inspection.model.network.executor.getchecklistdefinitions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsBatchRequest
import com.calvera.inspection.model.jsonmodel.GetChecklistDefinitionsResponse
import com.calvera.inspection.model.jsonmodel.IndexedTimeIntervalBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

class GetChecklistDefinitionsBatchedArgumentsProvider @Inject constructor(
    @Named("ApplicationLanguage")
    private val applicationLanguage: String,
    private val preferences: CustomSharedPreferences
) : ArgumentsProvider<GetChecklistDefinitionsBatchRequest> {

    /**
     * Prepare the arguments for the next GetChecklistDefinitionsBatchRequest depending of the last response.
     *
     * @param response [GetChecklistDefinitionsResponse] for the previous request sent, can be null.
     */
    override fun from(response: Any?): GetChecklistDefinitionsBatchRequest? {

        // Null or any other type is treated as no response and falls back to the saved batch.
        val checklistDefinitionsResponse = response as? GetChecklistDefinitionsResponse

        val batch = IndexedTimeIntervalBatchParameter()
        if (checklistDefinitionsResponse?.batch != null) {
            // Index and startDate come from the server's batch, so paging continues where the
            // server left off.
            batch.index = checklistDefinitionsResponse?.batch!!.index
            batch.startDate = checklistDefinitionsResponse?.batch!!.startDate
            // endDate is always the current time, so each request covers startDate up to the
            // moment it is built.
            batch.endDate = Date()
            batch.limit = 1000 //Use 1000 as default limit.
        } else { //Continue from the last batch used.
            val lastBatch = preferences.lastGetChecklistDefinitionBatchUsed
            batch.index = lastBatch?.index ?: 0
            // With no saved batch, Date(0) starts from the epoch, so everything is requested.
            batch.startDate = lastBatch?.startDate ?: Date(0)
            batch.endDate = Date()
            batch.limit = 1000 //Use 1000 as default limit.
        }

        // Saved before the request is sent, so a later call without a response resumes from this
        // batch.
        preferences.lastGetChecklistDefinitionBatchUsed = batch

        // construct the request with arguments
        return GetChecklistDefinitionsBatchRequest(batch, applicationLanguage)
    }
}
