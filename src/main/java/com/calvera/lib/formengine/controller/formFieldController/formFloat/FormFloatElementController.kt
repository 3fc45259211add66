/*
 * Drives one float row in a RecyclerView form, choosing between a read-only row and an editable
 * text row by the record's access level. viewType and viewHolderDefinition both read the access
 * level each time they are called, so the layout, holder class and type agree while it stays
 * unchanged. configure then binds whichever holder it receives. Edits from the editable view model
 * go to onValueSelected, which the owning controller supplies to verify and store the value.
 */
package com.calvera.lib.formengine.controller.formFieldController.formFloat

import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormFloatField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formInputText.FormInputTextViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formText.FormFloatViewModel
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

/**
 * FormFloatElementController.kt
 */

class FormFloatElementController(var field: FormFloatField, private val record: FormFieldRecord, fieldController: FormFieldController, private val onValueSelected : ((String) -> Unit)? = null) : FormFieldElementController(fieldController, false) {

	/**
	 * Safe casts pick the bind path by holder class, and a null holder or a holder of another
	 * class binds nothing. The generic type argument is erased at runtime, so any
	 * FormInputTextViewHolder passes the second cast.
	 */
	override fun configure(viewHolder: RecyclerView.ViewHolder?, hasExtraPadding: Boolean, pickerLauncher: PickerLauncher?, filter: String?, isFocusRequested: Boolean) {
		(viewHolder as? ReadOnlyFieldViewHolder)?.let { configureReadOnlyView(it) }
		(viewHolder as? FormInputTextViewHolder<FormFloatViewModel>)?.let { configureView(it, hasExtraPadding, isFocusRequested) }
	}

	private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
		// The read-only row shows the field's display form of the record along with the record's
		// needsReview flag.
		viewHolder.bind(ReadOnlyFieldViewModel(field.displayName, field.forDisplay(record), record.needsReview))
	}

	private fun configureView(viewHolder: FormInputTextViewHolder<FormFloatViewModel>, hasExtraPadding: Boolean, isFocusRequested: Boolean) {
		// A value that is not a String, including null, starts the editor as an empty string.
		viewHolder.bind(FormFloatViewModel(field, (record.value as? String).orEmpty(), hasExtraPadding, viewHolder.itemView.context, tag, (fieldController.formRecord.internal.instance as FormRecordInternal).inputMode).apply {
			// Only the text is passed on and the second argument is dropped. When no callback was
			// given, edits go nowhere.
			onValueChanged = { value, _ ->
				onValueSelected?.invoke(value)
			}
		}, isFocusRequested)
	}

	/**
	 * Example: id "a" and longName "b" give "ab" followed by viewType's text, so the key changes
	 * when the access level flips between read-only and editable.
	 */
	override val hash: String get() {
		return this.field.id + this.field.longName + viewType
	}

	override val viewType: ViewHolderType get() {
		return if (record.accessLevel == FormFieldAccessLevel.READONLY) DefaultViewHolderType.READONLY else DefaultViewHolderType.FLOAT
	}

	/**
	 * This must match viewType: READONLY pairs with the read-only layout and holder, and every
	 * other access level gets the base field layout with the text-input holder.
	 */
	override val viewHolderDefinition: ViewHolderDefinition? get() {
		return if (record.accessLevel == FormFieldAccessLevel.READONLY) {
			ViewHolderDefinition(R.layout.item_form_readonly_field, ReadOnlyFieldViewHolder::class.java)
		} else {
			ViewHolderDefinition(R.layout.item_base_form_field, FormInputTextViewHolder::class.java)
		}
	}
}
