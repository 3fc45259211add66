/*
 * Drives one text-area row in the form's recycler view. The record's access level chooses either a
 * read-only layout or an editable text layout. The layout definition, view type and hash all
 * reread that level on each access, so they stay in step if it changes. Edits made in the editable
 * view reach the onValueSelected callback.
 */
package com.calvera.lib.formengine.controller.formFieldController.formTextArea

import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formInputText.FormTextViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formText.FormTextAreaViewModel
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

class FormTextAreaElementController(
  var field: FormTextAreaField,
  private val record: FormFieldRecord,
  fieldController: FormFieldController,
  private val onValueSelected: ((String) -> Unit)? = null
) : FormFieldElementController(
  fieldController,
  false
) {

  /**
   * The casts are tried in turn, so a holder of neither type, or a null holder, is left untouched.
   */
  override fun configure(
    viewHolder: RecyclerView.ViewHolder?,
    hasExtraPadding: Boolean,
    pickerLauncher: PickerLauncher?,
    filter: String?,
    isFocusRequested: Boolean
  ) {
    (viewHolder as? ReadOnlyFieldViewHolder)?.let { holder ->
      configureReadOnlyView(holder)
    }
    (viewHolder as? FormTextViewHolder)?.let { holder ->
      configureView(
        holder,
        hasExtraPadding,
        isFocusRequested
      )
    }
  }

  /**
   * The view type is part of the key, so the same field yields a different hash when it switches
   * between read-only and editable.
   */
  override val hash: String
    get() = "${this.field.id}${this.field.longName}$viewType"

  /**
   * This must agree with viewType below. READONLY access maps to the read-only layout and holder,
   * and every other level maps to the base field layout with FormTextViewHolder.
   */
  override val viewHolderDefinition: ViewHolderDefinition?
    get() = if (record.accessLevel == FormFieldAccessLevel.READONLY) ViewHolderDefinition(
      R.layout.item_form_readonly_field,
      ReadOnlyFieldViewHolder::class.java
    ) else ViewHolderDefinition(
      R.layout.item_base_form_field,
      FormTextViewHolder::class.java
    )


  override val viewType: ViewHolderType
    get() = if (record.accessLevel == FormFieldAccessLevel.READONLY) DefaultViewHolderType.READONLY else DefaultViewHolderType.TEXTAREA


  private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
    // The read-only view shows the field's display name, the text from forDisplay for this record,
    // and the needsReview flag.
    viewHolder.bind(
      ReadOnlyFieldViewModel(
        field.displayName,
        field.forDisplay(record),
        record.needsReview
      )
    )
  }

  /**
   * Handles the configuration of the [FormTextViewHolder]'s content
   * @param viewHolder [FormTextViewHolder] The view holder to be configured
   * @param hasExtraPadding [Boolean] does this view need extra padding
   * @param isFocusRequested [Boolean] is this field asking to be focused
   */
  private fun configureView(
    viewHolder: FormTextViewHolder,
    hasExtraPadding: Boolean,
    isFocusRequested: Boolean
  ) {
    // A value that is null or not a String is shown as an empty string. The input mode comes from
    // the form record's internal instance, and the cast throws if that instance is not a
    // FormRecordInternal.
    viewHolder.bind(
      FormTextAreaViewModel(
        field,
        record.value as? String ?: "",
        hasExtraPadding,
        viewHolder.itemView.context,
        tag,
        inputMode = (fieldController.formRecord.internal.instance as FormRecordInternal).inputMode
      ).apply {
        // Only the new text is forwarded and the second argument is ignored. When onValueSelected
        // is null, the edit is not passed on.
        onValueChanged = { newValue, _ ->
          onValueSelected?.invoke(newValue)
        }
      },
      isFocusRequested
    )
  }

}
