/*
 * Contract for sending one checklist with a Realm and returning its send counts.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistParametersInfo
import io.realm.Realm

interface ChecklistExecutor {

    fun execute(realm: Realm): SetChecklistParametersInfo

}
