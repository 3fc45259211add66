/*
 * Maps each concrete form field type to its matching controller class, passing the field, its
 * record and the form record through unchanged. No network request handler is passed here. Any
 * field type not listed yields null, so callers must handle a missing controller.
 */
package com.calvera.lib.formengine.controller.formFieldController

import com.calvera.lib.formengine.controller.formFieldController.formAdvancedLink.FormAdvancedLinkFieldController
import com.calvera.lib.formengine.controller.formFieldController.formBoolean.FormBooleanFieldController
import com.calvera.lib.formengine.controller.formFieldController.formChoiceList.FormChoiceListFieldController
import com.calvera.lib.formengine.controller.formFieldController.formDate.FormDateFieldController
import com.calvera.lib.formengine.controller.formFieldController.formFloat.FormFloatController
import com.calvera.lib.formengine.controller.formFieldController.formInteger.FormIntegerController
import com.calvera.lib.formengine.controller.formFieldController.formLink.FormLinkFieldController
import com.calvera.lib.formengine.controller.formFieldController.formLink.autoComplete.FormAutoCompleteLinkFieldController
import com.calvera.lib.formengine.controller.formFieldController.formSimpleText.FormSimpleTextController
import com.calvera.lib.formengine.controller.formFieldController.formTextArea.FormTextAreaController
import com.calvera.lib.formengine.model.factory.fields.FormAdvancedLinkField
import com.calvera.lib.formengine.model.factory.fields.FormBooleanField
import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.factory.fields.FormFloatField
import com.calvera.lib.formengine.model.factory.fields.FormIntegerField
import com.calvera.lib.formengine.model.factory.fields.FormLinkAutoCompleteField
import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

class FormFieldControllerFactoryImpl: FormFieldControllerFactory {
    override fun create(field: FormField, record: FormFieldRecord, formRecord: FormRecord): FormFieldController? {
        // Branches are tested top to bottom, so a field that is an instance of several listed
        // types gets the controller of the first match. Reordering the branches can change which
        // controller is built.
        return when (field) {
            is FormChoiceField -> FormChoiceListFieldController(field, record, formRecord)
            is FormLinkField -> FormLinkFieldController(field, record, formRecord)
            is FormSimpleTextField -> FormSimpleTextController(field, record, formRecord)
            is FormIntegerField -> FormIntegerController(field, record, formRecord)
            is FormFloatField -> FormFloatController(field, record, formRecord)
            is FormTextAreaField -> FormTextAreaController(field, record, formRecord)
            is FormBooleanField -> FormBooleanFieldController(field, record, formRecord)
            is FormDateField -> FormDateFieldController(field, record, formRecord)
            is FormLinkAutoCompleteField -> FormAutoCompleteLinkFieldController(field, record, formRecord)
            is FormAdvancedLinkField -> FormAdvancedLinkFieldController(field, record, formRecord)
            else -> null
        }
    }
}
