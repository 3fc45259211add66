/*
 * Handles the set-inspection response. On a non-blank error it only logs. Otherwise it finds the
 * mobile header form and saves the inspection's header record under the inspection's serverId. The
 * two-argument handle uses the shared FormEngineImpl.instance, and the three-argument overload
 * takes an explicit engine.
 */
package com.calvera.inspection.model.network.executor.setinspection

import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.SetInspectionResponse
import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl

import org.slf4j.LoggerFactory

class SetInspectionResponseHandlerImpl : SetInspectionResponseHandler {

    companion object {
        private val LOG = LoggerFactory.getLogger(SetInspectionResponseHandler::class.java.simpleName)
    }

    override fun handle(response: SetInspectionResponse, inspection: Inspection) {
        val formEngine: FormEngine = FormEngineImpl.instance
        handle(response, inspection, formEngine)
    }

    fun handle(response: SetInspectionResponse, inspection: Inspection, formEngine: FormEngine) {
        LOG.debug("Handle the SetInspectionResponse.")
        val error: String? = response.error

        // An error that is null, empty or whitespace only counts as success. No exception is
        // raised in either branch.
        if (!error.isNullOrBlank()) {
            LOG.error("Execution fail with error: $error")
        } else {
            var form: Form? = null
            // If the lookup throws an Error, form stays null and nothing is saved. Exceptions are
            // not caught.
            try {
                form = formEngine.findFirstFormBy(
                        FormIdentifierTag.MOBILE_HEADER.value,
                        FormPermissionModes.VIEW_ADD_EDIT
                )
            } catch (e: Error) {
                LOG.error("Unable to find form, with error: " + e.localizedMessage)
            }
            // Nothing is saved when formRecordId is null. Otherwise serverId is passed as it is,
            // even if it is null.
            inspection.formRecordId?.let {
                val record = form?.findOrCreateRecord(it)
                record?.save(inspection.serverId)
            }
        }
    }

}
