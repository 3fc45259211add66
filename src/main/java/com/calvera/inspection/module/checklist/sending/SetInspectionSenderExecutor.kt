/*
 * Contract for sending one inspection, with no result returned.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.realm.Inspection

interface SetInspectionSenderExecutor {
    fun execute(inspection: Inspection)
}
