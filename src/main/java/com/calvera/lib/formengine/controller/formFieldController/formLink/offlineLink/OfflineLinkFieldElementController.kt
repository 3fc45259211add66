/*
 * Specializes the link-field element controller for offline links, whose picker provider is fed
 * the form's current answers. Constructor inputs arrive bundled in one data object and are
 * unpacked into the base controller. The view model mirrors the hard-link version, differing only
 * in the picker type passed to the inherited click listener.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink.offlineLink

import com.calvera.lib.formengine.controller.formFieldController.formLink.FormLinkFieldElementController
import com.calvera.lib.formengine.controller.provider.itemPicker.FormOfflineLinkProvider
import com.calvera.lib.formengine.controller.provider.itemPicker.ItemPickerValuesProvider
import com.calvera.lib.formengine.model.form.linkfield.OfflineLinkFieldElementControllerData
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formLink.FormLinkViewHolder
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData
import com.calvera.lib.formengine.viewModel.formLink.offlineLink.FormOfflineLinkViewModel

/**
 * data.onValueUpdate takes the place of the update callback in the base constructor; field, record
 * and fieldController come from the same object.
 */
class OfflineLinkFieldElementController(data: OfflineLinkFieldElementControllerData) :
    FormLinkFieldElementController(data.field, data.record, data.fieldController, data.onValueUpdate) {

    override fun createProvider(): ItemPickerValuesProvider {
        // Answers are gathered via forAutocomplete at the moment the provider is created. The cast
        // throws ClassCastException if the internal instance is not a FormRecordInternal.
        val answers = (fieldController.formRecord.internal.instance as FormRecordInternal).valuesInternal.forAutocomplete()
        // The provider receives the field's link filter id, the collected answers and the previous
        // link id, in that order.
        return FormOfflineLinkProvider(field.linkFilterId, answers, field.oldLinkDataId)
    }

    override fun createViewModel(viewHolder: FormLinkViewHolder, hasExtraPadding: Boolean, pickerLauncher: PickerLauncher?): FormLinkViewModel {
        return with(viewHolder.itemView.context) {
            // As in the hard-link controller, an error shows only for a non-empty selection on an
            // invalid field, and required-ness follows the form's input mode.
            FormOfflineLinkViewModel(
                FormLinkViewModelData(
                    this,
                    field.displayName,
                    field.required((fieldController.formRecord.internal.instance as FormRecordInternal).inputMode),
                    selectedItems, hasExtraPadding, selectedItems.isNotEmpty() && !fieldController.isValid, tag
                ) {
                    // OFFLINELINKFIELD is the only difference from the hard-link click handling.
                    onItemClickListener(this, pickerLauncher, ItemPickerActivity.PickerType.OFFLINELINKFIELD)
                }
            )
        }
    }
}
