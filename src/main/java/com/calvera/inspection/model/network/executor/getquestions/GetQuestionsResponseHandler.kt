/*
 * Stores each question of a GetQuestionsResponse batch in Realm. It finds or creates the Question,
 * QuestionDefinition, Checklist, InspectedObjectRecord and Unit rows by server id, and it leaves
 * alone any question that was edited locally since the last sync. handle copies the answer values
 * and passes observations on to GetQuestionsObservationResponseHandlerImpl. When the batch is
 * done, it clears waitingForQuestions on the checklists named in the last stored filter. hasNext
 * tells whether any checklist still waits, and once none does it runs the QuestionLinker and
 * updates inspection progress. So the handle of the last batch must come before the hasNext call
 * that ends the loop, and both need a Realm write transaction open, which this class does not
 * start.
 */
package com.calvera.inspection.model.network.executor.getquestions

import app.realm.proxy.createObjectWithUuid
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.jsonmodel.GetQuestionsResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.network.executor.questionlinker.QuestionLinker
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.InspectedObjectRecord
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.QuestionDefinition
import com.calvera.inspection.model.realm.Section
import com.calvera.inspection.model.realm.Unit
import com.calvera.inspection.utils.HtmlExt
import io.realm.Realm
import io.realm.RealmList
import org.slf4j.LoggerFactory
import javax.inject.Inject

class GetQuestionsResponseHandler @Inject constructor(
        private val realm: Realm,
        private val preferences: CustomSharedPreferences,
        private val questionLinker: QuestionLinker) : ResponseHandler<GetQuestionsResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetQuestionsResponseHandler::class.java.simpleName)
    }

    override fun hasNext(response: GetQuestionsResponse): Boolean {
        val hasNext = realm.where(Checklist::class.java)
                .equalTo("waitingForQuestions", true)
                .count() > 0L

        // Linking and progress updates run only once no checklist waits, so they see every stored
        // question at the same time.
        if (!hasNext) {

            // Links question
            questionLinker.link(realm)

            // Updates Inspection's progress
            LOG.debug("Update the Inspections progress")
            val inspections = realm.where(Inspection::class.java)
                    .equalTo("waitingForProgress", true)
                    .findAll()

            // Clearing the flag after updating keeps later sync passes from updating these
            // inspections' progress again.
            inspections.forEach {
                it.updateProgress()
                it.waitingForProgress = false
            }
        }

        return hasNext
    }

    override fun handle(response: GetQuestionsResponse) {
        LOG.debug("Handle GetQuestionsResponse.")
        response.items.forEach { json ->
            var q = realm.where(Question::class.java).equalTo("serverId", json.id).findFirst()
            // A known server id reuses the stored question, and an unknown one gets a new row with
            // a generated uuid.
            if (q == null) {
                q = realm.createObjectWithUuid(Question::class.java)
            }

            if(q != null){
                // Local edits win, so a question flagged as modified keeps its values, choices,
                // comment and observations.
                if(!q.modifiedSinceLastSynchronization) {
                    var qDef = realm.where(QuestionDefinition::class.java).equalTo("serverId", json.definition).findFirst()

                    // Creates the definition if it doesn't exist yet
                    if(qDef == null) {
                        // Only the primary key is set here, and the rest of the definition is
                        // filled in elsewhere.
                        qDef = realm.createObject(QuestionDefinition::class.java, json.definition)
                    }

                    q.serverId = json.id
                    q.definition = qDef
                    // The flag marks the question for the QuestionLinker that hasNext runs once
                    // every checklist has its questions.
                    q.waitingForLink = true
                    q.modifiedSinceLastSynchronization = false

                    q.active = false

                    // Links the question to the Checklist to which it belongs
                    q.checklist = realm
                            .where(Checklist::class.java)
                            .equalTo("serverId", json.checklistId)
                            .findFirst() ?: run {
                                // An unknown checklist gets a row holding only its serverId, so
                                // the question always has a checklist, and the section lookup
                                // below may then find no match and leave section null.
                                val checklist = realm.createObjectWithUuid(Checklist::class.java).apply {
                                    serverId = json.checklistId
                                }
                                checklist
                    }

                    // Links the question to the Section to which it belongs
                    q.section = realm
                            .where(Section::class.java)
                            .equalTo("checklist.serverId", q.checklist?.serverId)
                            .equalTo("definition.serverId", q.definition?.section?.serverId)
                            .findFirst()

                    // Creates or updates the Inspected Object if present
                    json.inspects?.let {
                        // The record is found or created by server id and only its name is
                        // overwritten, and the question itself is not pointed at it here.
                        val inspectedObj = realm.where(InspectedObjectRecord::class.java).equalTo("serverId", it.id).findFirst()
                                ?: realm.createObject(InspectedObjectRecord::class.java, it.id)

                        inspectedObj?.name = it.name
                    }

                    // Resets the chosen choices
                    q.chosenChoiceIds = RealmList()
                    // The choices were just reset, so a checkbox starts from only its default
                    // choice plus any ids the server sends.
                    if(QuestionType.fromInt(q.definition?.type) == QuestionType.Checkbox){

                        // Finds the default checkbox choice for this question
                        // Get checked state to use for this question
                        val checked = json.checkboxValue ?: false

                        // A wrong choice count is only logged, and the first choice whose checked
                        // state matches is still used.
                        if(qDef?.possibleChoices?.size != 2){
                            LOG.error("The number of possible choices is different than 2 on a checkbox, see definition ${qDef?.serverId}")
                        }
                        // For example, a null checkboxValue becomes false, so the choice with
                        // checked == false becomes the default.
                        val choice = qDef?.possibleChoices?.find { it.checked == checked }

                        if(choice != null){
                            // The default is always set, but it is added to the chosen ids only
                            // when the server marks the question as answered.
                            q.defaultCheckboxChoice = choice
                            // Selects the default choice if the question is already answered
                            if(json.answered) q.chosenChoiceIds?.add(choice.serverId)
                        }
                    }

                    // Adds the chosen choice ids sent by the server
                    json.choiceValues?.let {
                        q.chosenChoiceIds?.addAll(it)
                    }

                    // Converts line breaks to HTML breaks before parsing the comment
                    var comment = json.comment?.replace("\n", "<br/>")
                    // A null or empty comment ends up as "", and any other comment goes through
                    // HtmlExt.fromHtml with its newlines turned into <br/>, and is then trimmed.
                    q.comment = ""
                    if (json.comment?.isNotEmpty() == true) {
                        q.comment = HtmlExt.fromHtml(comment).toString().trim()
                    }

                    // Date, float, int and text values are copied as they come, nulls included,
                    // and replace what was stored before.
                    q.date = json.dateValue
                    q.floatValue = json.floatValue
                    q.intValue = json.intValue

                    // Without a unitId, the question keeps whatever unit it had before.
                    if(json.unitId != null) {
                        val unit = realm.where(Unit::class.java).equalTo("serverId", json.unitId).findFirst()
                                ?: realm.createObject(Unit::class.java, json.unitId)
                        q.unit = unit
                    }

                    // String type questions
                    q.text = json.textValue

                    // An embedded observation comes first and takes the server's solved flag.
                    // Otherwise a non-empty id list is used, and an empty list or no data clears
                    // the observations.
                    val obsHandler = GetQuestionsObservationResponseHandlerImpl(realm, q)
                    json.observation?.let {
                        json.solved?.let { solved ->
                            it.solved = solved
                        }
                        obsHandler.handleSingleObservation(it)
                    } ?: json.observationIds?.let {
                        if(it.isNotEmpty()) {
                            obsHandler.handleMultipleObservation(it)
                        } else {
                            obsHandler.handleNoObservations()
                        }
                    } ?: obsHandler.handleNoObservations()
                } else {
                    LOG.debug("Do not update the Question ${json.id} as it has been modified locally")
                }
            } else {
                LOG.error("Fail to get and/or create a Question with the id: ${json.id}")
            }
        }

        // This filter can contain a list of checklist ids
        preferences.lastGetQuestionsFilterUsed?.checklistIds?.apply {
            // The checklists are cleared only on the last batch, even those that got no questions,
            // so the count in hasNext can reach zero.
            if(isNotEmpty() && response.batch.done) {
                val checklists = realm.where(Checklist::class.java).`in`("serverId",this.toTypedArray()).findAll()
                checklists.forEach { c ->
                    c.waitingForQuestions = false
                }
            }
        }
    }
}
