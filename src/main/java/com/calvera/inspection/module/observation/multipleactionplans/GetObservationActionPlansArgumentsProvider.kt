/*
 * Supplies the request arguments for fetching the action plans of one observation, keyed by its
 * server id.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.inspection.model.jsonmodel.GetObservationActionPlansRequest

interface GetObservationActionPlansArgumentsProvider {

    /**
     * Get api method parameters
     */
    fun parameters(observationId: Int): GetObservationActionPlansRequest
}
