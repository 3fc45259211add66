/*
 * Builds the action-plan request for an observation by wrapping the given server id in a new
 * request object.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.inspection.model.jsonmodel.GetObservationActionPlansRequest

class GetObservationActionPlansArgumentsProviderImpl:
    GetObservationActionPlansArgumentsProvider {

    /**
     * Get api method parameters
     */
    override fun parameters(observationId: Int): GetObservationActionPlansRequest {
        // The first argument is always an empty list here; only the observation id varies between
        // calls.
        return GetObservationActionPlansRequest(emptyList(), observationId)
    }
}
