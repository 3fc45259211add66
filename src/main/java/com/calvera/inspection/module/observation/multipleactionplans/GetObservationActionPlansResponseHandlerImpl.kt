/*
 * Reconciles local action plans with a server response for one observation. It first deletes this
 * observation's unmodified plans that the response no longer lists. It then walks the response's
 * parallel arrays by index, updating the plan with each server id or creating a new one. Every
 * written plan is marked unmodified and linked to the observation.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import app.realm.proxy.AppHelpers

import com.calvera.inspection.model.jsonmodel.GetObservationActionPlansResponse
import com.calvera.inspection.model.realm.ActionPlan
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.utils.HtmlExt

import io.realm.Realm

import java.util.Date

import org.slf4j.LoggerFactory

class GetObservationActionPlansResponseHandlerImpl: GetObservationActionPlansResponseHandler {
    companion object {
        private val LOG = LoggerFactory.getLogger(GetObservationActionPlansResponseHandler::class.java.simpleName)
    }

    /**
     * Handle response
     */
    override fun handle(response: GetObservationActionPlansResponse, realm: Realm, observation: Observation) {

        // Deletes every action plan with isModified false whose serverId is missing from the
        // response. Only plans of this observation are deleted, and plans with isModified true are kept.
        realm.where(ActionPlan::class.java)
            ?.not()
            ?.`in`("serverId", response.ids.toTypedArray())
            ?.and()
            ?.beginGroup()
            ?.equalTo("isModified", false)
            ?.endGroup()
            ?.equalTo("observation.id", observation.id)
            ?.findAll()
            ?.deleteAllFromRealm()

        // Every response array is read at the same index as ids, so they must be at least as long
        // as ids; with ids [7, 9], titles[0] goes to plan 7 and titles[1] to plan 9.
        val nbActionPlans = response.ids.size
        var actionPlan: ActionPlan?
        for (i in 0 until nbActionPlans) {
            // This lookup is not limited to the current observation, so a plan stored under
            // another observation is reused and then moved to this one further down.
            actionPlan = realm.where(ActionPlan::class.java).equalTo("serverId", response.ids[i]).findFirst()

            if (actionPlan == null) {
                // A plan created here gets its fields only from the else branch below.
                actionPlan = AppHelpers.createObjectWithUuid(realm, ActionPlan::class.java)
            }

            if (actionPlan == null) {
                // The message contains the loop index, not the server id.
                LOG.error("Fail to get and/or create an actionPlan with the id: $i")
            } else {
                actionPlan.title = response.titles[i]
                actionPlan.serverId = response.ids[i]
                actionPlan.dueDate = response.due_dates[i]
                val details = response.descriptions[i]
                // Both null and empty descriptions are stored as an empty string.
                if (details == null || details.isEmpty()) {
                    actionPlan.details = ""
                } else {
                    // Converts the HTML description to plain text and trims surrounding
                    // whitespace.
                    actionPlan.details = HtmlExt.fromHtml(details).toString().trim()
                }
                actionPlan.ownerName = response.ownerNames[i]
                actionPlan.ownerServerId = response.ownerIds[i]
                // Resetting the flag lets the next sync delete this plan if the server stops
                // listing it.
                actionPlan.isModified = false
                actionPlan.observation = observation
                // The sync date is set once per plan in the response, so an empty ids list leaves
                // it unchanged.
                actionPlan.observation?.lastActionPlansSyncDate = Date()
            }
        }
    }


}
