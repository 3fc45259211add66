/*
 * Builds the set-inspection request body from four parts: the inspection id model, the header form
 * record values, the app language and an optional workflow action. Form lookup failures and
 * missing records still produce a request, with an empty values map.
 */
package com.calvera.inspection.model.network.executor.setinspection

import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.InspectionIdJSONModel
import com.calvera.inspection.model.jsonmodel.SetInspectionRequest
import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine

import org.slf4j.LoggerFactory

class SetInspectionArgumentsProviderImpl(private val appLanguage: String?, private val hasWorkflowAction: Boolean = false) : SetInspectionArgumentsProvider {

    companion object {
        private val LOG = LoggerFactory.getLogger(SetInspectionArgumentsProvider::class.java.simpleName)
    }

    override fun parameters(inspection: Inspection, formEngine: FormEngine): SetInspectionRequest {
        // A null serverId is sent as 0, so an inspection the server has not yet assigned an id is
        // identified by its creationDate and id 0.
        val jsoInsp = InspectionIdJSONModel(inspection.creationDate, inspection.serverId ?: 0)
        var inspectionWorkflowAction: Int? = null
        // Without hasWorkflowAction the action stays null, so it is never set to any value other
        // than 1.
        if (hasWorkflowAction) {
            // InspectionWorkflowActionSubmit
            inspectionWorkflowAction = 1
        }
        var formRecordValuesForSending: Map<String, Any> = emptyMap()
        var form: Form? = null
        // Only Error is caught here, not Exception. On an Error the form stays null and the
        // request is still built, with empty values.
        try {
            form = formEngine.findFirstFormBy(
                    FormIdentifierTag.MOBILE_HEADER.value,
                    FormPermissionModes.VIEW_ADD_EDIT
            )
        } catch (e: Error) {
            LOG.error("Unable to find form, with error: " + e.localizedMessage)
        }
        // If there is no formRecordId, no form or no record values, formRecordValuesForSending
        // stays as the empty map.
        inspection.formRecordId?.let {
            val record = form?.findOrCreateRecord(it)
            val formRecordValues = record?.values
            formRecordValuesForSending = formRecordValues?.forSending() ?: emptyMap()
        }
        return SetInspectionRequest(formRecordValuesForSending, jsoInsp, appLanguage, inspectionWorkflowAction)
    }
}
