/*
 * Contract for applying the server's observation data for one question to Realm, in one of three
 * cases: none, a list of ids, or one full observation.
 */
package com.calvera.inspection.model.network.executor.getquestions

import com.calvera.inspection.model.jsonmodel.ObservationJSONModel
import com.calvera.inspection.model.realm.Question
import io.realm.Realm

interface GetQuestionsObservationResponseHandler {

    var realm: Realm

    var question: Question

    fun handleNoObservations()

    fun handleMultipleObservation(observationsId: List<Int>?)

    fun handleSingleObservation(observationJSONModel: ObservationJSONModel)

}
