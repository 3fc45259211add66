/*
 * Builds the paged request for master checklist definition updates, with a page limit of 1000. The
 * first call resumes from the batch saved in preferences, or starts from the epoch at index 0.
 * Later calls continue from the batch the server returned. The chosen batch is saved back to
 * preferences each time, and the response handler later overwrites its date with the server time.
 */
package com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesRequest
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesResponse
import com.calvera.inspection.model.jsonmodel.IndexedDateBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider

import java.util.Date

import javax.inject.Inject
import javax.inject.Named

class GetMasterChecklistDefinitionUpdatesArgumentsProvider @Inject constructor(
    @Named("ApplicationLanguage") private val applicationLanguage: String,
    private val preferences: CustomSharedPreferences
) : ArgumentsProvider<GetMasterChecklistDefinitionUpdatesRequest> {

    override fun from(response: Any?): GetMasterChecklistDefinitionUpdatesRequest {
        // Anything that is not a GetMasterChecklistDefinitionUpdatesResponse, including null,
        // becomes null, so it takes the first-call branch.
        return (response as? GetMasterChecklistDefinitionUpdatesResponse).run {
            IndexedDateBatchParameter().also { batchParameter ->
                batchParameter.limit = 1000
                when (this) {
                    null -> {
                        // no response (first call), use the preferences or set defaults
                        preferences.lastGetMasterChecklistDefinitionBatchUsed.let {
                            // With no saved batch, the date falls back to the epoch, the earliest
                            // possible value.
                            batchParameter.date = it?.date ?: Date(0)
                            batchParameter.index = it?.index ?: 0
                        }
                    }
                    else -> {
                        // use the response batch
                        batchParameter.date = batch.date
                        // Both date and index come from the server's batch, so the next page
                        // continues exactly where the previous one ended.
                        batchParameter.index = batch.index
                    }
                }
                // Saved before the request is built, so hasNext in the response handler finds this
                // batch and can stamp it with the server time.
                preferences.lastGetMasterChecklistDefinitionBatchUsed = batchParameter
            }.let { batch ->
                GetMasterChecklistDefinitionUpdatesRequest(batch, applicationLanguage)
            }
        }
    }
}
