/*
 * Drives the on-screen row for a simple text field. viewHolderDefinition and viewType both switch
 * on the record's access level, choosing a read-only layout for READONLY and an editable text
 * layout otherwise. configure then binds whichever holder type it receives to the matching view
 * model. Edits from the editable view leave through onValueSelected, which the owning field
 * controller uses to validate and store the value.
 */
package com.calvera.lib.formengine.controller.formFieldController.formSimpleText

import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formInputText.FormTextViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formText.FormSimpleTextViewModel
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

/**
 * When onValueSelected is null, text changes from the editable view are dropped.
 */
class FormSimpleTextElementController(
    var field: FormSimpleTextField,
    private val record: FormFieldRecord,
    fieldController: FormFieldController,
    private val onValueSelected: ((String) -> Unit)? = null
) : FormFieldElementController(fieldController, false) {

    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {
        // The two type checks are independent. A holder of neither type, or null, is left
        // untouched.
        if (viewHolder is ReadOnlyFieldViewHolder) {
            configureReadOnlyView(viewHolder)
        }
        if (viewHolder is FormTextViewHolder) {
            configureView(viewHolder, hasExtraPadding, isFocusRequested)
        }
    }

    private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
        // The read-only row shows field.forDisplay(record) rather than the raw value, plus the
        // record's needsReview flag.
        viewHolder.bind(
            ReadOnlyFieldViewModel(
                field.displayName,
                field.forDisplay(record),
                record.needsReview
            )
        )
    }

    private fun configureView(viewHolder: FormTextViewHolder, hasExtraPadding: Boolean, isFocusRequested: Boolean) {
        // A stored value that is null or not a String is shown as "", for example a stored Int
        // yields "".
        viewHolder.bind(
            FormSimpleTextViewModel(
                field, record.value as? String ?: "", hasExtraPadding,
                viewHolder.itemView.context, tag,
                (fieldController.formRecord.internal.instance as FormRecordInternal).inputMode
            ).apply {
                // The second argument of onValueChanged is ignored, so only the text is forwarded.
                onValueChanged = { value, _ ->
                    onValueSelected?.invoke(value)
                }
            },
            isFocusRequested
        )
    }

    /**
     * This must agree with viewType and configure. READONLY pairs item_form_readonly_field with
     * ReadOnlyFieldViewHolder, and every other access level pairs item_base_form_field with
     * FormTextViewHolder.
     */
    override val viewHolderDefinition: ViewHolderDefinition? get() {
        return if (record.accessLevel == FormFieldAccessLevel.READONLY) {
            ViewHolderDefinition(R.layout.item_form_readonly_field, ReadOnlyFieldViewHolder::class.java)
        } else {
            ViewHolderDefinition(R.layout.item_base_form_field, FormTextViewHolder::class.java)
        }
    }


    override val viewType: ViewHolderType get() {
        return if (record.accessLevel == FormFieldAccessLevel.READONLY) {
            DefaultViewHolderType.READONLY
        } else {
            DefaultViewHolderType.SIMPLETEXT
        }
    }

    override val hash: String get() {
        // The parts are concatenated without a separator. Because viewType is included, the hash
        // changes when the access level switches between READONLY and editable.
        return this.field.id + this.field.longName + viewType
    }
}
