/*
 * Contract for sending the inspection with the given id using a Realm.
 */
package com.calvera.inspection.module.checklist.sending

import io.realm.Realm

interface SendingExecutorForInspection {

    @Throws(Exception::class)
    fun execute(entityId: String, realm: Realm)

}
