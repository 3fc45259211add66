/*
 * Runs the action-plan fetch for one observation inside a given realm.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import io.realm.Realm

interface GetObservationActionPlansExecutor {


    /**
     * Execute api
     */
    fun execute(observationId: Int, realm: Realm)
}
