package com.calvera.inspection.model.network.executor.setchecklist

import com.calvera.inspection.model.jsonmodel.SetChecklistResponse
import io.realm.Realm

/**
 * Holds functions to handle [SetChecklistResponse]'s
 */
interface SetChecklistResponseHandler {

    /**
     * Update the [Checklist] entity from the realm instance, using the [SetChecklistResponse].
     *
     * @param checklistId The id of the Checklist to update.
     * @param response The response from the API call.
     * @param realm The current realm instance.
     * @param isMultipleObservationsActive Indicate if the multiple observations feature is enable or not.
     */
    fun handle(checklistId: String, response: SetChecklistResponse, realm: Realm, isMultipleObservationsActive: Boolean)
}
