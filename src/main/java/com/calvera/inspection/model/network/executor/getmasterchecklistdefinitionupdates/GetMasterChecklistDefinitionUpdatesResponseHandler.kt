/*
 * Applies master checklist definition updates to the Realm ChecklistDefinition rows and tells the
 * executor whether another page is needed. For each item flagged with update 1, every definition
 * sharing that master's server id is deprecated unless it is the master's effective definition.
 * hasNext records the response's server time on the batch saved by the arguments provider, and
 * reports whether the server's batch is done.
 */
package com.calvera.inspection.model.network.executor.getmasterchecklistdefinitionupdates

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetMasterChecklistDefinitionUpdatesResponse
import com.calvera.inspection.model.jsonmodel.MasterChecklistDefinitionJSONModel
import com.calvera.inspection.model.jsonmodel.MasterChecklistDefinitionUpdateJSONModel
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.ChecklistDefinition

import io.realm.Realm
import io.realm.kotlin.where

import javax.inject.Inject

import org.slf4j.LoggerFactory

class GetMasterChecklistDefinitionUpdatesResponseHandler @Inject constructor(
    private val realm: Realm,
    private val preferences: CustomSharedPreferences
) : ResponseHandler<GetMasterChecklistDefinitionUpdatesResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetMasterChecklistDefinitionUpdatesResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetMasterChecklistDefinitionUpdatesResponse) {
        LOG.debug("Handle the GetMasterChecklistDefinitionUpdatesResponse.")

        // Only entries whose update flag equals 1 are applied; every other value is skipped
        // silently.
        response.items.forEach { update: MasterChecklistDefinitionUpdateJSONModel ->
            if (update.update == 1) {
                update.item.let { item: MasterChecklistDefinitionJSONModel? ->

                    if (item == null) {
                        LOG.error("The item of the MasterChecklistDefinitionUpdateJSONModel is null")
                    } else {
                        // An inactive master uses 0 as its effective id, so every definition whose
                        // serverId differs from 0 ends up deprecated.
                        val effectiveCLDefID: Int? = if (item.active) {
                            item.effectiveChecklistDefinitionId
                        } else {
                            0
                        }

                        // Every definition of this master is touched: the effective one is
                        // un-deprecated and the others are deprecated.
                        realm
                            .where<ChecklistDefinition>()
                            .equalTo("masterChecklistServerId", item.id)
                            .findAll()
                            .forEach {
                                // Example: with an effective id of 7 and definitions with
                                // serverIds 5 and 7, definition 5 becomes deprecated and
                                // definition 7 becomes active again.
                                it.deprecated = it.serverId != effectiveCLDefID
                            }
                    }
                }
            }
        }
    }

    override fun hasNext(response: GetMasterChecklistDefinitionUpdatesResponse): Boolean {
        // The saved batch has its date replaced by the server time. With no saved batch, null is
        // written back.
        preferences.lastGetMasterChecklistDefinitionBatchUsed?.also {
            it.date = response.serverTime
        }.let {
            preferences.lastGetMasterChecklistDefinitionBatchUsed = it
        }
        // Paging continues until the server marks the batch as done.
        return !response.batch.done
    }
}
