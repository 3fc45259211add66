/*
 * Builds the request for downloading observations from the server. When the previous response left
 * an unfinished batch, the next page uses the response's offset and the filter saved earlier.
 * Otherwise a new filter is built from up to 100 observations still marked waitingToBeDownloaded.
 * The filter is saved to preferences for the following pages, and a null result means no request
 * is needed.
 */
package com.calvera.inspection.model.network.executor.getobservations

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetObservationsRequest
import com.calvera.inspection.model.jsonmodel.GetObservationsResponse
import com.calvera.inspection.model.jsonmodel.ObservationFilter
import com.calvera.inspection.model.jsonmodel.OffsetBatchParameter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.Observation

import io.realm.Realm
import io.realm.kotlin.where

import javax.inject.Inject
import javax.inject.Named

class GetObservationsArgumentsProvider @Inject constructor(
    @Named("ApplicationLanguage") private val applicationLanguage: String,
    private val preferences: CustomSharedPreferences,
    private val realm: Realm
) : ArgumentsProvider<GetObservationsRequest> {

    /**
     * Returns null when there are no observation ids to ask for.
     */
    override fun from(response: Any?): GetObservationsRequest? {
        // Page size is 1000 and the offset starts at 1; a continued batch keeps the page size
        // and takes its offset from the response.
        var batch = OffsetBatchParameter(1000, 1)
        // Inside run, `this` is the previous response's batch, or null on the first call or when
        // the response has another type.
        return (response as? GetObservationsResponse)?.batch.run {
            ObservationFilter().let { filter ->
                when {
                    // Only an unfinished batch continues paging. A finished batch or a missing one
                    // starts a fresh selection.
                    this != null && !this.done -> {
                        // use the same filter than the other batch
                        batch = OffsetBatchParameter(1000, this.offset)
                        // If no filter was saved, an unmodified new filter is used instead.
                        preferences.lastGetObservationsFilterUsed ?: filter
                    }
                    else -> {
                        // no unfinished batch, request the observations waiting to be downloaded
                        realm.where<Observation>()
                            .equalTo("waitingToBeDownloaded", true)
                            .findAll()
                            .run {
                                // At most 100 waiting observations go into one request. The rest
                                // are picked up in later rounds, while hasNext keeps paging as
                                // long as any observation is still waiting.
                                if (size > 100) {
                                    this.subList(0, 100)
                                } else {
                                    this
                                }
                            }
                            .map { observation ->
                                observation.serverId
                            }
                            .toMutableList()
                            .filterNotNull().run {
                                // Observations without a serverId are dropped, so the list can end
                                // up empty even when some observations are waiting.
                                filter.observationIds = this
                            }
                        filter
                    }
                }
            }
        }.run {
            // no request if the filter has an empty id list
            if (this.observationIds?.isEmpty() == true) {
                // For example, zero waiting observations give an empty id list, and no request is
                // sent.
                null
            } else {
                // Saved so that a continued batch can resend the same filter.
                preferences.lastGetObservationsFilterUsed = this

                GetObservationsRequest(batch, this, applicationLanguage)
            }
        }
    }
}
