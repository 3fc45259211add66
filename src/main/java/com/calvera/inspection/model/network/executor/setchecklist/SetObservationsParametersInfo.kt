package com.calvera.inspection.model.network.executor.setchecklist

/**
 * Holds counts of the entities of a set observations request.
 *
 * @property nbActionPlans Number of action plans.
 * @property nbObservations Number of observations.
 */
data class SetObservationsParametersInfo(
    var nbActionPlans: Int = 0,
    var nbObservations: Int = 0
)
