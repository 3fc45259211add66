/*
 * Drives one advanced link form field in a list. It binds either a read-only row or an editable
 * link row, depending on the record's access level. Each configure call reloads the selected
 * choice items from the record, builds a view model for the link row and registers for picker
 * results. Tapping the row starts the item picker through the PickerLauncher. The returned intent
 * is mapped back into choice items, which updates the selection, the optional callback, the view
 * model and the holder in that order. The cached holder and view model must be set by configure
 * before any picker result can be applied.
 */
package com.calvera.lib.formengine.controller.formFieldController.formAdvancedLink

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.controller.provider.itemPicker.ItemPickerValuesProvider
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormAdvancedLinkField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity.PickerType
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formLink.FormLinkViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData
import com.calvera.lib.formengine.viewModel.formLink.hardLink.FormHardLinkViewModel
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

/**
 * onUpdateField is optional; when present, it receives the new selection each time the picker
 * returns values.
 */
class AdvancedLinkFieldDetailedElementController(
    private val field: FormAdvancedLinkField,
    private val record: FormFieldRecord,
    fieldController: FormFieldController,
    private val onUpdateField: ((List<ChoiceRecordItem>) -> Unit)? = null
) : FormFieldElementController(fieldController, false) {

    /**
     * Holds the negated result of field.verify from the last configure call.
     */
    private var isValueInvalid: Boolean = false
    /**
     * Cached by configureView. The result observer ignores picker results until both this and
     * viewModel are set.
     */
    private var viewHolder: FormLinkViewHolder? = null
    private var viewModel: FormLinkViewModel? = null

    // The record value is used only when every element is a choice item
    @Suppress("UNCHECKED_CAST")
    var selectedItems: List<ChoiceRecordItem> =
        ((record.value as? List<*>)?.takeIf { items -> items.all { it is ChoiceRecordItem } }
                as? List<ChoiceRecordItem>) ?: emptyList()

    /**
     * Only READONLY access maps to the read-only type, and every other access level maps to
     * LINKFIELD. This must stay in step with viewHolderDefinition so each type gets the holder
     * class that configure expects.
     */
    override val viewType: ViewHolderType get() {
        return when (record.accessLevel) {
            FormFieldAccessLevel.READONLY -> DefaultViewHolderType.READONLY
            else -> DefaultViewHolderType.LINKFIELD
        }
    }

    /**
     * Pairs each view type with its layout and holder class. Read-only records get
     * ReadOnlyFieldViewHolder, and all others get FormLinkViewHolder.
     */
    override val viewHolderDefinition: ViewHolderDefinition get() {
        return when (record.accessLevel) {
            FormFieldAccessLevel.READONLY -> {
                ViewHolderDefinition(
                    R.layout.item_form_readonly_field,
                    ReadOnlyFieldViewHolder::class.java
                )
            }
            else -> {
                ViewHolderDefinition(
                    R.layout.item_base_form_field,
                    FormLinkViewHolder::class.java
                )
            }
        }
    }

    /**
     * The read-only row shows field.forDisplay(record) rather than selectedItems, and takes its
     * error flag from record.needsReview.
     */
    private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
        viewHolder.bind(
            ReadOnlyFieldViewModel(
                fieldName = field.displayName,
                value = field.forDisplay(record),
                hasError = record.needsReview
            )
        )
    }

    /**
     * Stores the holder and view model before binding so a later picker result can update the same
     * instances.
     */
    private fun configureView(
        viewHolder: FormLinkViewHolder,
        hasExtraPadding: Boolean,
        isFocusRequested: Boolean,
        pickerLauncher: PickerLauncher?,
    ) {
        this.viewHolder = viewHolder
        val viewModel = createViewModel(viewHolder, hasExtraPadding, pickerLauncher)
        this.viewModel = viewModel
        viewModel?.let { viewHolder.bind(it, isFocusRequested) }
    }

    private fun createProvider(): ItemPickerValuesProvider {
        return field.provider
    }

    private fun createViewModel(
        viewHolder: FormLinkViewHolder,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?
    ): FormLinkViewModel {
        val context = viewHolder.itemView.context
        val title = field.displayName
        val isRequiredForAddition = field.requiredForAddition
        val selectedItems = selectedItems
        // This value is passed as isValueInvalid. It is true only when at least one item is
        // selected and fieldController reports invalid. With two items and an invalid controller
        // it is true, but with an empty list it is always false.
        val isValid = selectedItems.isNotEmpty() && !fieldController.isValid
        val tag = tag
        // The click lambda reads selectedItems when the row is tapped, so the picker opens with
        // the latest selection, not the one captured at bind time.
        return FormHardLinkViewModel(
            FormLinkViewModelData(
                context = context,
                fieldName = title,
                required = isRequiredForAddition,
                values = selectedItems,
                needExtraSpace = hasExtraPadding,
                isValueInvalid = isValid,
                tag = tag
            ) { onItemClickListener(context, pickerLauncher, PickerType.HARDLINK) }
        )
    }

    /**
     * A null index becomes a null searchId. onValuesUpdate drops entries without an id, so such an
     * item would not come back if the picker echoed it unchanged.
     */
    private fun mapToItemPickerValue(choiceRecordItem: ChoiceRecordItem): ItemPickerValue {
        return ItemPickerValue(
            searchId = choiceRecordItem.index?.toLong(),
            searchTitle = choiceRecordItem.value
        )
    }

    /**
     * Being lazy, one Observer instance serves the controller's whole life. That is what lets
     * removeObserver find the earlier registration. Several fields may share a launcher, so the
     * caller identifier is compared with field.id to route a result only to the field that opened
     * the picker.
     */
    private val activityResultObserver by lazy {
        object : Observer<Intent?> {
            override fun onChanged(data: Intent?) {
                val viewModel = viewModel
                val viewHolder = viewHolder
                if (data != null && viewModel != null && viewHolder != null && field.id == data.getStringExtra(
                        "ITEM_PICKER_CALLER_IDENTIFIER"
                    )
                ) {
                    onValuesUpdate(viewModel, viewHolder, data)
                }
            }
        }
    }

    private fun observeOnActivityResult(pickerLauncher: PickerLauncher) {
        // Remove the previous registration before observing again
        pickerLauncher.activityResult.removeObserver(activityResultObserver)
        // The launcher is also the lifecycle owner, so the observation ends with its lifecycle.
        pickerLauncher.activityResult.observe(pickerLauncher, activityResultObserver)
    }

    /**
     * Does nothing without a launcher. ITEM_PICKER_CALLER_IDENTIFIER carries field.id so the
     * result observer can recognise its own answer. field.xmlInfo goes to launchPicker rather than
     * into the intent.
     */
    private fun onItemClickListener(
        context: Context,
        pickerLauncher: PickerLauncher?,
        pickerType: PickerType
    ) {
        if (pickerLauncher != null) {
            val intent = Intent(context, ItemPickerActivity::class.java)
            intent.putParcelableArrayListExtra(
                "ITEM_PICKER_SELECTED_VALUES", ArrayList(selectedItems.map {
                    mapToItemPickerValue(it)
                })
            )
            intent.putExtra("SCREEN_NAME", field.displayName)
            intent.putExtra("IS_MULTIPLE_SELECTION", field.isMultiLink)
            intent.putExtra("ITEM_PICKER_CALLER_IDENTIFIER", field.id)
            intent.putExtra("ITEM_PICKER_VALUES_PROVIDER", createProvider())
            intent.putExtra("ITEM_PICKER_TYPE", pickerType)
            pickerLauncher.launchPicker(intent, field.xmlInfo)
        }
    }

    /**
     * Long ids are narrowed with toInt, and entries missing an id or a title are dropped. For
     * example, [(5,"A"),(null,"B")] yields [ChoiceRecordItem(5,"A")]. If the extra is absent, an
     * Error is thrown. The new list is not written into record.value here, and the next configure
     * reloads from the record. A selection therefore survives rebinding only if the record is
     * updated elsewhere, such as through onUpdateField.
     */
    internal fun onValuesUpdate(
        viewModel: FormLinkViewModel,
        viewHolder: FormLinkViewHolder,
        data: Intent
    ) {
        data.getParcelableArrayListExtra<ItemPickerValue>("ITEM_PICKER_SELECTED_VALUES")
            ?.map {
                val searchId = it.searchId?.toInt()
                val searchTitle = it.searchTitle
                if (searchId != null && searchTitle != null) ChoiceRecordItem(
                    searchId,
                    searchTitle
                )
                else null
            }
            ?.filterNotNull()?.let { selectedItems = it }
            ?: throw Error("The type of the values returned by the picker is invalid")
        // selectedItems is assigned first, so the callback, view model and holder all see the new
        // list.
        onUpdateField?.invoke(selectedItems)
        viewModel.update(selectedItems)
        viewHolder.update(viewModel)
    }

    /**
     * Runs on every bind. It replaces any in-memory selection with the record's value, using an
     * empty list unless the value is a list made up only of choice items.
     */
    @Suppress("UNCHECKED_CAST")
    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {
        selectedItems =
            ((record.value as? List<*>)?.takeIf { items -> items.all { it is ChoiceRecordItem } }
                    as? List<ChoiceRecordItem>) ?: emptyList()
        // Checked against the record's access level, input mode and field hash, as well as the
        // selection.
        isValueInvalid =
            !field.verify(
                selectedItems,
                record.accessLevel,
                record.inputMode,
                record.recordFieldHash,
            )

        (viewHolder as? ReadOnlyFieldViewHolder)?.let { configureReadOnlyView(it) }
        (viewHolder as? FormLinkViewHolder)?.let {
            configureView(it, hasExtraPadding, isFocusRequested, pickerLauncher)
        }

        // The observer is registered whenever a launcher is given, even if the holder matched
        // neither type and nothing was bound.
        if (pickerLauncher != null) {
            observeOnActivityResult(pickerLauncher)
        }
    }

    /**
     * Concatenates the field id, the list's string form and the view type. Changing the selection
     * or the access level therefore changes the hash.
     */
    override val hash: String get() {
        return "${this.field.id}${selectedItems}${viewType}"
    }

    /**
     * create returns the base controller type. Callers going through the interface may omit
     * onUpdateField, which defaults to null.
     */
    interface Factory {
        fun create(
            field: FormAdvancedLinkField,
            record: FormFieldRecord,
            fieldController: FormFieldController,
            onUpdateField: ((List<ChoiceRecordItem>) -> Unit)? = null
        ): FormFieldElementController
    }

    /**
     * The override inherits the interface's default for onUpdateField and only constructs a new
     * controller.
     */
    class FactoryImpl : Factory {

        override fun create(
            field: FormAdvancedLinkField,
            record: FormFieldRecord,
            fieldController: FormFieldController,
            onUpdateField: ((List<ChoiceRecordItem>) -> Unit)?
        ): FormFieldElementController {
            return (AdvancedLinkFieldDetailedElementController(
                field,
                record,
                fieldController,
                onUpdateField
            ))
        }
    }
}
