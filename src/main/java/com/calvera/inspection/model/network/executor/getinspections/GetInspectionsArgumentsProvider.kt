package com.calvera.inspection.model.network.executor.getinspections

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetInspectionsRequest
import com.calvera.inspection.model.jsonmodel.GetInspectionsResponse
import com.calvera.inspection.model.jsonmodel.IndexedDateBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

/**
 * Provider to build the arguments of the [GetInspectionsRequest].
 *
 * Uses the information of the previous request's response if it exists to obtain the next batch,
 * otherwise the last batch stored in the preferences.
 *
 * @see [ArgumentsProvider]
 */
internal class GetInspectionsArgumentsProvider @Inject constructor(
    @param:Named("ApplicationLanguage") private val applicationLanguage: String,
    private val preferences: CustomSharedPreferences
) : ArgumentsProvider<GetInspectionsRequest> {
    override fun from(response: Any?): GetInspectionsRequest {
        // A response of another type, or null, falls back to the batch saved in preferences. With
        // none saved, the batch starts from now at index 0.
        val getInspectionsResponse = response as? GetInspectionsResponse
        val nextBatch = IndexedDateBatchParameter().apply {
            limit = 1000
            if (getInspectionsResponse != null) {
                date = getInspectionsResponse.batch.date
                index = getInspectionsResponse.batch.index
            } else {
                preferences.lastGetInspectionsBatchUsed.let { batch ->
                    date = batch?.date ?: Date()
                    index = batch?.index ?: 0
                }
            }
        }
        // The batch is saved before the request is built. A later call with no response resumes
        // from this batch instead of starting over.
        preferences.lastGetInspectionsBatchUsed = nextBatch
        return GetInspectionsRequest(nextBatch, applicationLanguage)
    }
}
