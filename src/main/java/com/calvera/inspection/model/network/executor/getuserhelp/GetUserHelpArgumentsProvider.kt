package com.calvera.inspection.model.network.executor.getuserhelp

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetUserHelpFilter
import com.calvera.inspection.model.jsonmodel.GetUserHelpRequest
import com.calvera.inspection.model.jsonmodel.GetUserHelpResponse
import com.calvera.inspection.model.jsonmodel.OffsetBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.ChecklistDefinition
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

/**
 * This class generates the Arguments for the GetUserHelp API request.
 */
class GetUserHelpArgumentsProvider @Inject constructor(
    private val preferences: CustomSharedPreferences,
    @Named("ApplicationLanguage")
    private val applicationLanguage: String,
    private val realm: Realm
) : ArgumentsProvider<GetUserHelpRequest> {

    /**
     * A response that is not a GetUserHelpResponse, including null, starts a new first batch. Null
     * is returned when no checklist id can be sent, which ends the chain of calls.
     */
    override fun from(response: Any?): GetUserHelpRequest? {
        // Check if we have more users help to retrieve
        val getUserHelpResponse = response as? GetUserHelpResponse
        var request: GetUserHelpRequest? = null
        val batch = getUserHelpResponse?.batch

        // Used for a first call. A continuation keeps the 10000 but takes its second value from
        // the batch offset the server returned.
        var offsetBatchParameter = OffsetBatchParameter(
            10000, 1
        )

        var filters = GetUserHelpFilter()

        // There is another call to perform
        if (batch != null && !batch.done) {
            offsetBatchParameter =
                OffsetBatchParameter(
                    10000, batch.offset
                )
            // A continuation reuses the filter saved by the previous call, so the offset applies
            // to the same id list. If nothing was saved the filter has no ids, and no request is
            // built.
            filters = preferences.lastGetUserHelpFilterUsed ?: GetUserHelpFilter()
        }
        else {
            // Get all the Checklist waiting for user help
            val results = realm
                .where(ChecklistDefinition::class.java)
                .equalTo("waitingForUserHelp", true)
                .findAll()

            // Get all the ids of the received checklist only if there are at most 1000
            // checklists. Otherwise just get the first 1000 ids
            if (results.size > 1000) {
                // Caps one round at 1000 checklists. The rest stay waiting and are still counted
                // by the response handler's hasNext.
                filters.checklistDefinitionIds = results
                    .subList(0, 1000)
                    .mapNotNull { return@mapNotNull it.serverId }
            } else {
                // Checklists without a serverId are dropped, so the id list can be empty even when
                // some checklists are waiting.
                filters.checklistDefinitionIds = results
                    .mapNotNull { return@mapNotNull it.serverId }
            }
        }

        // If checklistDefinitionIds is not empty then we can send the request.
        if ((filters.checklistDefinitionIds?.size ?: 0) != 0) {
            // Once we know we can send a request, we need to keep last filters.
            preferences.lastGetUserHelpFilterUsed = filters

            // Make the request
            request = GetUserHelpRequest(
                offsetBatchParameter,
                filters,
                applicationLanguage
            )
        }

        // The filter is saved only when a request is built. The response handler reads it back to
        // clear the waiting flags.
        return request
    }
}
