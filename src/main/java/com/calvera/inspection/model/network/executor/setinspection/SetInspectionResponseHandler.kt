/*
 * Receives the server's SetInspectionResponse together with the Inspection it refers to.
 */
package com.calvera.inspection.model.network.executor.setinspection

import com.calvera.inspection.model.jsonmodel.SetInspectionResponse
import com.calvera.inspection.model.realm.Inspection

interface SetInspectionResponseHandler {
    fun handle(response: SetInspectionResponse, inspection: Inspection)
}
