/*
 * Builds the create-inspection request body from a stored inspection and the application language.
 * Related entities contribute only their server ids. Extra fields come from the record that the
 * mobile header form holds for the inspection, and checklist definitions become a list of archive
 * ids.
 */
package com.calvera.inspection.model.network.executor.createnewinspection

import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.CreateNewInspectionRequest
import com.calvera.inspection.model.network.executor.setinspection.SetInspectionArgumentsProvider
import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class CreateNewInspectionArgumentProvider(private val applicationLanguage: String) {

  /**
   * @return the parameters of the create new inspection request from the inspection.
   */
  fun parameters(inspection: Inspection, formEngine: FormEngine = FormEngineImpl.instance): CreateNewInspectionRequest {
    return CreateNewInspectionRequest().apply {
      clientId = inspection.id
      title = inspection.title
      siteId = inspection.site?.serverId
      startDate = inspection.startDate
      endDate = inspection.endDate
      inspectionType = inspection.inspectionType?.serverId
      lang = applicationLanguage
      // Only an Error is caught, not an Exception. When one is caught, the form is treated as
      // absent and the extra fields become empty.
      val form = try {
        formEngine.findFirstFormBy(
            FormIdentifierTag.MOBILE_HEADER.value,
            FormPermissionModes.VIEW_ADD_EDIT
        )
      } catch (error: Error) {
        LOG.error("Unable to find form, with error: ${error.localizedMessage}")
        null
      }
      // Stays empty when the inspection has no form record id, or when the form, the record or its
      // values are missing.
      extraInspectionFields = when (val formRecordId = inspection.formRecordId) {
        null -> {
          emptyMap()
        }
        else -> {
          form?.findOrCreateRecord(formRecordId)?.values?.forSending() ?: emptyMap()
        }
      }

      // Definitions without a server id are skipped. The list is null when the inspection has no
      // definitions.
      checklistArchivesIds = inspection.checklistDefinitions?.mapNotNull { checklistDefinition -> checklistDefinition.serverId }
    }
  }

  companion object {
    private val LOG: Logger = LoggerFactory.getLogger(SetInspectionArgumentsProvider::class.java.simpleName)
  }
}
