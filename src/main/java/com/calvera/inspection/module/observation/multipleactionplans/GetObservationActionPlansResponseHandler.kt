/*
 * Applies a fetched action-plan response to the local database for one observation.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.inspection.model.jsonmodel.GetObservationActionPlansResponse
import com.calvera.inspection.model.realm.Observation

import io.realm.Realm

interface GetObservationActionPlansResponseHandler {

    /**
     * Handle response
     */
    fun handle(response: GetObservationActionPlansResponse, realm: Realm, observation: Observation)
}
