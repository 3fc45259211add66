/*
 * Applies a GetUserHelp response to the local Realm: each help message is written onto its
 * question definition, and once the server reports the batch as done, every checklist named in the
 * last saved filter stops waiting for help. That filter is read from preferences, where
 * GetUserHelpArgumentsProvider stores it just before building a request, so it describes the
 * request that produced this response. hasNext then asks for another round while any checklist is
 * still waiting.
 */
package com.calvera.inspection.model.network.executor.getuserhelp

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetUserHelpResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.QuestionDefinition
import io.realm.Realm
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * This class handles the data received after the GetUserHelp API call.
 */
class GetUserHelpResponseHandler @Inject constructor(
    private val preferences: CustomSharedPreferences,
    private val realm: Realm
) : ResponseHandler<GetUserHelpResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetUserHelpResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetUserHelpResponse) {
        LOG.debug("Handle the GetUserHelpResponse.")

        // For all the received user help, set the corresponding question definition with the
        // new user help received.
        response.items.forEach { getUserHelp ->
            val questionDefinition = realm
                .where(QuestionDefinition::class.java)
                .equalTo("serverId", getUserHelp.questionDefinitionId)
                .findFirst() ?: realm
                .createObject(
                    QuestionDefinition::class.java, getUserHelp.questionDefinitionId
                )

            if (questionDefinition == null) {
                LOG.error(
                    "Fail to get and/or create a QuestionDefinition with the id: ${getUserHelp.questionDefinitionId}"
                )
            } else {
                questionDefinition.help = getUserHelp.message.trim()
                questionDefinition
                    .section
                    ?.checklistDefinition
                    ?.waitingForUserHelp = false
            }
        }

        // Once the last batch is received, the ChecklistDefinitions of the last filter are no
        // longer waiting for user help.
        preferences.lastGetUserHelpFilterUsed?.checklistDefinitionIds?.toTypedArray()?.let {
            // The checklist flags are cleared only on the final batch, so intermediate batches
            // keep the filter's checklists waiting; an empty id array is skipped.
            if (it.isNotEmpty() && response.batch.done) {
                realm
                    .where(ChecklistDefinition::class.java)
                    .`in`("serverId", it)
                    .findAll()
                    .forEach { checklistDefinition ->
                        checklistDefinition.waitingForUserHelp = false
                    }
            }
        }
    }

    /**
     * The response is ignored: the result depends on the flags handle has just cleared. For
     * example, with 1500 waiting checklists the first round filters on 1000 ids; after its last
     * batch those are cleared, 500 remain, so this returns true and the provider builds a filter
     * for the rest.
     */
    override fun hasNext(response: GetUserHelpResponse): Boolean {
        return realm
            .where(ChecklistDefinition::class.java)
            .equalTo("waitingForUserHelp", true)
            .count() > 0L
    }
}
