/*
 * Declares the step that applies a setObservations response to a question inside a given Realm.
 */
package com.calvera.inspection.model.network.executor.setobservations

import com.calvera.inspection.model.jsonmodel.SetObservationsResponse
import com.calvera.inspection.model.realm.Question
import io.realm.Realm

interface SetObservationsResponseHandler {
    fun handle(response: SetObservationsResponse, realm: Realm, question: Question)
}
