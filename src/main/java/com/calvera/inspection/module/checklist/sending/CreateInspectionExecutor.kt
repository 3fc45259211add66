/*
 * Contract for registering an inspection on the server using a Realm.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.realm.Inspection
import io.realm.Realm

interface CreateInspectionExecutor {

    fun execute(inspection: Inspection, realm: Realm)

}
