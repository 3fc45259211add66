/*
 * Supplies the observation payload for one question, given the ids of already uploaded media,
 * keyed by media id.
 */
package com.calvera.inspection.model.network.executor.setchecklist

import com.calvera.inspection.model.jsonmodel.SetChecklistObservationJSONModel
import com.calvera.inspection.model.realm.Question

interface QuestionObservationsParamProvider {
    fun parameters(question: Question, uploadedMediaIds: Map<String, Int>): SetChecklistObservationJSONModel?
}
