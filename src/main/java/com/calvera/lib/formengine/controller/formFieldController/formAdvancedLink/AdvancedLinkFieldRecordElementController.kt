/*
 * Represents one selectable choice of an inline advanced link field as a list row. The row is
 * marked selected when the field record's current list holds this item, and it is hidden when a
 * filter does not match its text. Clicks are passed, with this controller's item, to the optional
 * callback, which updates the record. Factory and FactoryImpl let the owning field controller be
 * given another way to build these rows.
 */
package com.calvera.lib.formengine.controller.formFieldController.formAdvancedLink

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormAdvancedLinkField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formAdvancedLink.FormAdvancedLinkFieldRecordViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.formAdvancedLink.FormAdvancedLinkFieldRecordViewHolderImpl
import com.calvera.lib.formengine.viewModel.formAdvancedLink.AdvancedLinkRecordViewModel

class AdvancedLinkFieldRecordElementController(
    var field: FormAdvancedLinkField,
    private val record: FormFieldRecord,
    private val recordItem: ChoiceRecordItem,
    fieldController: FormFieldController,
    private val onSelectedValue: ((ChoiceRecordItem) -> Unit)? = null
) : FormFieldElementController(fieldController, false) {

    override val viewType: ViewHolderType
        get() = DefaultViewHolderType.ADVANCED_LINK

    /**
     * Includes the current selection state, so the same choice yields a different hash when it is
     * selected than when it is not.
     */
    override val hash: String
        get() = "${this.field.id}$viewType${isSelected()}"

    override val viewHolderDefinition: ViewHolderDefinition
        get() = ViewHolderDefinition(
            R.layout.item_advanced_link_field_record,
            FormAdvancedLinkFieldRecordViewHolderImpl::class.java
        )

    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {
        (viewHolder as? FormAdvancedLinkFieldRecordViewHolder)?.let { configureView(it, filter) }
    }

    override fun isVisible(filter: String?): Boolean {
        // A null filter shows every row; otherwise the match ignores case, e.g. filter "ber" keeps
        // a choice with value "Berlin".
        return filter?.let { recordItem.value.contains(it, ignoreCase = true) } ?: true
    }

    /**
     * Matches by ChoiceRecordItem equality against the record's list, read afresh on each call.
     */
    private fun isSelected(): Boolean = getRecordValue().contains(recordItem)

    /**
     * Treats the record value as a list only when every element is a ChoiceRecordItem; a null
     * value, a non-list, or a list with any other element gives an empty list, so no row shows as
     * selected.
     */
    private fun getRecordValue() =
        (record.value as? List<*>)?.takeIf { list -> list.all { it is ChoiceRecordItem } }
            ?.map { it as ChoiceRecordItem } ?: emptyList()

    private fun configureView(viewHolder: FormAdvancedLinkFieldRecordViewHolder, filter: String?) {
        viewHolder.bind(
            AdvancedLinkRecordViewModel(
                title = recordItem.value,
                isSelected = isSelected(),
                filter = filter,
                onClickListener = View.OnClickListener { onSelectedValue?.invoke(recordItem) }
            )
        )
    }

    /**
     * Builds one row controller per choice; the callback is optional and defaults to none.
     */
    interface Factory {

        fun create(
            field: FormAdvancedLinkField,
            record: FormFieldRecord,
            recordItem: ChoiceRecordItem,
            fieldController: FormFieldController,
            onSelectedValue: ((ChoiceRecordItem) -> Unit)? = null
        ): FormFieldElementController
    }

    class FactoryImpl : Factory {

        override fun create(
            field: FormAdvancedLinkField,
            record: FormFieldRecord,
            recordItem: ChoiceRecordItem,
            fieldController: FormFieldController,
            onSelectedValue: ((ChoiceRecordItem) -> Unit)?
        ): FormFieldElementController =
            AdvancedLinkFieldRecordElementController(
                field,
                record,
                recordItem,
                fieldController,
                onSelectedValue
            )
    }
}
