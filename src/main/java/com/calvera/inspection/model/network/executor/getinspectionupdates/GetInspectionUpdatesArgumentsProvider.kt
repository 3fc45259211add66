/*
 * Builds each updates request with a batch limit of 1000. It continues from the previous
 * response's batch when one is passed, and otherwise resumes from the batch stored in preferences.
 * The chosen batch is saved before the request is returned, so an interrupted run restarts from
 * it.
 */
package com.calvera.inspection.model.network.executor.getinspectionupdates

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesRequest
import com.calvera.inspection.model.jsonmodel.GetInspectionUpdatesResponse
import com.calvera.inspection.model.jsonmodel.IndexedDateBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

/**
 * Provider to build the arguments of the [GetInspectionUpdatesRequest].
 *
 * Uses the information of the previous request's response if it exists to obtain the next batch,
 * otherwise the last batch stored in the preferences.
 *
 * @see [ArgumentsProvider]
 */
internal class GetInspectionUpdatesArgumentsProvider @Inject constructor(
    @param:Named("ApplicationLanguage") private val applicationLanguage: String,
    private val preferences: CustomSharedPreferences
) : ArgumentsProvider<GetInspectionUpdatesRequest> {

    override fun from(response: Any?): GetInspectionUpdatesRequest {
        // A null response, or one of another type, falls back to the stored batch.
        val getInspectionUpdatesResponse = response as? GetInspectionUpdatesResponse

        val nextBatch = IndexedDateBatchParameter().apply {
            limit = 1000
            if (getInspectionUpdatesResponse != null) {
                date = getInspectionUpdatesResponse.batch.date
                index = getInspectionUpdatesResponse.batch.index
            } else {
                // Without a stored batch, the date comes from the download start time recorded by
                // the full download, else the current time, and the index starts at 0.
                preferences.lastGetInspectionUpdatesBatchUsed.let { batch ->
                    date = batch?.date
                            ?: preferences.lastStartDownloadDate
                            ?: Date()
                    index = batch?.index ?: 0
                }
            }
        }
        preferences.lastGetInspectionUpdatesBatchUsed = nextBatch
        return GetInspectionUpdatesRequest(nextBatch, applicationLanguage)
    }
}
