/*
 * Carries the counts of checklists, observations, comments and action plans sent.
 */
package com.calvera.inspection.model.network.executor.event

class SendingInspectionSuccessEvent(
    val nbChecklists: Int,
    val nbObservations: Int,
    val nbComments: Int,
    val nbActionPlans: Int
)
