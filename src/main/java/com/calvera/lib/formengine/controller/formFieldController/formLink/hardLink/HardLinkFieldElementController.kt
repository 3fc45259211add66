/*
 * Specializes the link-field element controller for hard links. It supplies a picker provider
 * built only from the field's oldLinkDataId, and a view model for the link row. The row's click
 * handler hands the HARDLINK picker type to the inherited onItemClickListener, so the shared click
 * handling is told which picker kind this controller represents.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink.hardLink

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.formLink.FormLinkFieldElementController
import com.calvera.lib.formengine.controller.provider.itemPicker.FormHardLinkProvider
import com.calvera.lib.formengine.controller.provider.itemPicker.ItemPickerValuesProvider
import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formLink.FormLinkViewHolder
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData
import com.calvera.lib.formengine.viewModel.formLink.hardLink.FormHardLinkViewModel

/**
 * onUpdateField is optional and is forwarded unchanged to the base controller; its argument type
 * is the list of chosen ChoiceRecordItem values.
 */
class HardLinkFieldElementController(
    field: FormLinkField,
    record: FormFieldRecord,
    fieldController: FormFieldController,
    onUpdateField: ((List<ChoiceRecordItem>) -> Unit)? = null
) : FormLinkFieldElementController(field, record, fieldController, onUpdateField) {

    override fun createProvider(): ItemPickerValuesProvider {
        // Unlike the offline variant, this provider depends on nothing but the field's previous
        // link id and does not read the form's current answers.
        return FormHardLinkProvider(this.field.oldLinkDataId)
    }

    override fun createViewModel(viewHolder: FormLinkViewHolder, hasExtraPadding: Boolean, pickerLauncher: PickerLauncher?): FormLinkViewModel {
        return with(viewHolder.itemView.context) {
            // Required-ness depends on the form's current input mode, and the cast to
            // FormRecordInternal throws ClassCastException for any other internal instance type.
            // The error flag is true only when items are selected and the field controller is
            // invalid, so zero selected items with isValid false gives false.
            FormHardLinkViewModel(
                FormLinkViewModelData(
                    this,
                    field.displayName,
                    field.required((fieldController.formRecord.internal.instance as FormRecordInternal).inputMode),
                    selectedItems, hasExtraPadding,
                    selectedItems.isNotEmpty() && !fieldController.isValid,
                    tag
                ) {
                    // The picker type is the only thing that distinguishes this click path from
                    // other link controllers using the same inherited listener.
                    onItemClickListener(this, pickerLauncher, ItemPickerActivity.PickerType.HARDLINK)
                }
            )
        }
    }
}
