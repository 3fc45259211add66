/*
 * Applies the server response of a create-inspection request to the inspection stored under the
 * given id.
 */
package com.calvera.inspection.model.network.executor.createnewinspection

import com.calvera.inspection.model.jsonmodel.CreateNewInspectionResponse
import io.realm.Realm

interface CreateNewInspectionResponseHandler {
  fun handle(inspectionId: String, response: CreateNewInspectionResponse, realm: Realm)
}
