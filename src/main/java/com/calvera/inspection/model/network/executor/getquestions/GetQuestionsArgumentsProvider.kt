/*
 * Builds the next paged question request from the previous response, or returns null when there is
 * nothing to ask for. With no previous batch, or a batch marked done, it starts over at offset 1
 * with the server ids of up to 100 locally stored checklists flagged as waiting for questions.
 * While a batch is unfinished, it reuses the batch's offset and the filter saved in preferences,
 * so that filter must have been stored by the call that started the batch. Any request it returns
 * has its filter saved first.
 */
package com.calvera.inspection.model.network.executor.getquestions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetQuestionsRequest
import com.calvera.inspection.model.jsonmodel.GetQuestionsResponse
import com.calvera.inspection.model.jsonmodel.OffsetBatchParameter
import com.calvera.inspection.model.jsonmodel.QuestionFilter
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.Checklist
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

class GetQuestionsArgumentsProvider @Inject constructor(
    private val preferences: CustomSharedPreferences,
    @Named("ApplicationLanguage") private val applicationLanguage: String,
    private val realm: Realm
) : ArgumentsProvider<GetQuestionsRequest> {

    override fun from(response: Any?): GetQuestionsRequest? {
        val batchResponse = response as? GetQuestionsResponse

        val batch = batchResponse?.batch

        // Defaults for a fresh run: first argument 1000 and offset 1, later kept the same while
        // paging.
        var offsetBatchParameter = OffsetBatchParameter(1000, 1)

        var questionFilter = QuestionFilter()

        // If we were in a batching and have a response
        if (batch != null && !batch.done) {
            offsetBatchParameter = OffsetBatchParameter(1000, batch.offset)
            // If no filter was saved, this falls back to an empty filter, whose null id list makes
            // the method return null below.
            questionFilter = preferences.lastGetQuestionsFilterUsed ?: QuestionFilter()
        } else {

            val checklistsThatWaitForQuestions = realm.where(Checklist::class.java)
                .equalTo("waitingForQuestions", true)
                .findAll()

            // Caps one request at 100 checklists; for example, with 250 waiting only the first 100
            // results are sent, and checklists without a serverId are dropped, so the list can be
            // shorter still.
            if (checklistsThatWaitForQuestions.size > 100) {
                questionFilter.checklistIds = checklistsThatWaitForQuestions.subList(0, 100).mapNotNull { it.serverId }
            } else {
                questionFilter.checklistIds = checklistsThatWaitForQuestions.mapNotNull { it.serverId }
            }
        }

        // A null or empty id list means there is nothing to request.
        if ((questionFilter.checklistIds?.size ?: 0) != 0) {
            // Saved here so the next call, continuing the batch, sends the same filter.
            preferences.lastGetQuestionsFilterUsed = questionFilter
            return GetQuestionsRequest(offsetBatchParameter, questionFilter, applicationLanguage)
        }

        return null
    }
}
