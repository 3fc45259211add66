/*
 * Builds the paged request for checklist updates. Each request carries a date, an index and a
 * fixed limit of 1000. On the first call, with no previous response, it resumes from the batch
 * saved in preferences. Failing that it uses the last start-download date, and failing that the
 * epoch. Later calls continue from the batch the server returned. The parameter is saved before
 * returning so the response handler can stamp it with the server time.
 */
package com.calvera.inspection.model.network.executor.getchecklistupdates

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdatesRequest
import com.calvera.inspection.model.jsonmodel.GetChecklistUpdateResponse
import com.calvera.inspection.model.jsonmodel.IndexedDateBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

class GetChecklistUpdatesArgumentsProvider @Inject constructor(
    private val preferences: CustomSharedPreferences,
    @Named("ApplicationLanguage")
    private val applicationLanguage: String
) : ArgumentsProvider<GetChecklistUpdatesRequest> {

    override fun from(response: Any?): GetChecklistUpdatesRequest {
        // A null response, or one of any other type, counts as the first page.
        val getInspectionUpdatesResponse = response as? GetChecklistUpdateResponse

        val parameter = IndexedDateBatchParameter().also {
            it.limit = 1000

            if (getInspectionUpdatesResponse != null) {
                it.date = getInspectionUpdatesResponse.batch.date
                it.index = getInspectionUpdatesResponse.batch.index
            } else {
                val lastUsedBatch = this@GetChecklistUpdatesArgumentsProvider.preferences.lastGetChecklistUpdatesBatchUsed

                // Fallback chain: with no saved batch and no start date, the request starts at
                // `Date(0)` with index 0.
                it.date = lastUsedBatch?.date
                    ?: this@GetChecklistUpdatesArgumentsProvider.preferences.lastStartDownloadDate
                    ?: Date(0)

                it.index = lastUsedBatch?.index ?: 0
            }
        }

        // The parameter is saved on every call, so the next first call resumes from the last page
        // requested.
        this@GetChecklistUpdatesArgumentsProvider.preferences.lastGetChecklistUpdatesBatchUsed = parameter

        return GetChecklistUpdatesRequest(parameter, this@GetChecklistUpdatesArgumentsProvider.applicationLanguage)
    }
}
