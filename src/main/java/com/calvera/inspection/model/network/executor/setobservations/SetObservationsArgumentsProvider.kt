/*
 * Declares what the setObservations request builder offers: the request for one question, plus a
 * shared counters object and the action-plan setting.
 */
package com.calvera.inspection.model.network.executor.setobservations

import com.calvera.inspection.model.jsonmodel.SetObservationsRequest
import com.calvera.inspection.model.network.executor.setchecklist.SetObservationsParametersInfo
import com.calvera.inspection.model.realm.Question

interface SetObservationsArgumentsProvider {
    val info: SetObservationsParametersInfo
    val isActionPlanActive: Boolean

    fun parameters(question: Question, uploadedMediaIds: Map<String, Int>): SetObservationsRequest
}
