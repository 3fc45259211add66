/*
 * Contract for sending one question's observations, given a Realm and local-to-server media ids;
 * returns counts of what was sent.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.network.executor.setchecklist.SetObservationsParametersInfo
import com.calvera.inspection.model.realm.Question
import io.realm.Realm

interface SetObservationsExecutor {
    fun execute(question: Question, realm: Realm, mediaIds: Map<String, Int>) : SetObservationsParametersInfo
}
