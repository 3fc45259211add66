package com.calvera.inspection.model.network.executor.setchecklist

/**
 * Holds counts of the entities of a set checklist request.
 *
 * @property nbActionPlans Number of action plans.
 * @property nbObservations Number of observations.
 * @property nbComments Number of comments.
 * @property nbQuestions Number of questions.
 */
data class SetChecklistParametersInfo(
    var nbActionPlans: Int = 0,
    var nbObservations: Int = 0,
    var nbComments: Int = 0,
    var nbQuestions: Int = 0
)
