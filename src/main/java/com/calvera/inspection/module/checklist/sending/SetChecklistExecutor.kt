/*
 * Contract for sending one checklist with its local-to-server media ids and a Realm, returning
 * counts of what was sent.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistParametersInfo
import com.calvera.inspection.model.realm.Checklist
import io.realm.Realm

interface SetChecklistExecutor {
    fun execute(checklist: Checklist, mediaIds: Map<String, Int>, realm: Realm, isMultipleObservationsActive: Boolean): SetChecklistParametersInfo
}
