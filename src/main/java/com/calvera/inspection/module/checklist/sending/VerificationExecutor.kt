/*
 * Contract for checking an inspection before sending; true means it passes.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.realm.Inspection

interface VerificationExecutor {
    fun verify(inspection: Inspection?): Boolean
}
