/*
 * Base class for link field elements. It keeps the selected choice items and configures either a
 * read-only view or a link view, depending on the record's access level. It launches the item
 * picker with the current selection and a subclass-supplied provider. It receives the picker's
 * result through a LiveData observer on the PickerLauncher. Results are matched by field id,
 * converted to choice items, then pushed to the field handler, the view model and the view holder
 * in that order. A result is only applied after configure has bound a FormLinkViewHolder, because
 * the observer ignores results while the cached view model or holder is null.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink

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
import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formLink.FormLinkViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

abstract class FormLinkFieldElementController(
    val field: FormLinkField,
    val record: FormFieldRecord,
    fieldController: FormFieldController,
    private val onUpdateField: ((List<ChoiceRecordItem>) -> Unit)? = null
) : FormFieldElementController(fieldController, false) {

    // The record value is only used when every element is a ChoiceRecordItem
    var selectedItems : List<ChoiceRecordItem> = (record.value as? List<*>)
        ?.takeIf { values -> values.all { it is ChoiceRecordItem } } as List<ChoiceRecordItem>? ?: listOf()

    /**
     * Set by configure to the negation of field.verify for the current selection and input mode.
     */
    var isValueInvalid: Boolean = false


    /**
     * Cached by configureView so the result observer can refresh the bound row.
     */
    private var viewModel: FormLinkViewModel? = null
    private var viewHolder: FormLinkViewHolder? = null

    //InputSelection values and view model must be updated when coming back from ItemPicker Screen
    private val activityResultObserver: Observer<Intent?> by lazy {
        // The lazy delegate yields one observer instance per controller, which lets
        // observeOnActivityResult remove the earlier registration instead of stacking duplicates.
        Observer<Intent?> {
            val viewModel = this.viewModel
            val viewHolder = this.viewHolder

            // The caller identifier is the field id put into the intent by onItemClickListener, so
            // results meant for other fields sharing the same launcher are ignored.
            if (it != null && viewModel != null && viewHolder != null && field.id == it.getStringExtra("ITEM_PICKER_CALLER_IDENTIFIER")) {
                onValuesUpdate(viewModel, viewHolder, it)
            }
        }
    }

    private fun observeOnActivityResult(pickerLauncher: PickerLauncher) {
        // configure can run on every rebind, so the old registration is removed before observing
        // again with the launcher as lifecycle owner.
        pickerLauncher.activityResult.removeObserver(activityResultObserver)
        pickerLauncher.activityResult.observe(pickerLauncher, activityResultObserver)
    }

    fun onValuesUpdate(viewModel: FormLinkViewModel, formLinkViewHolder: FormLinkViewHolder, intent: Intent) {
        // A missing or unreadable extra throws Error rather than clearing the selection.
        val selectedValues = intent.getParcelableArrayListExtra<ItemPickerValue>("ITEM_PICKER_SELECTED_VALUES") ?: throw Error("The type of the values returned by the picker is invalid")

        // Picker values without a searchId are dropped, the Long id is narrowed to Int, and a null
        // title becomes empty. For example, [(5, "A"), (null, "B")] gives [ChoiceRecordItem(5,
        // "A")].
        selectedItems = selectedValues.map {
            val searchId = it.searchId
            if (searchId != null) ChoiceRecordItem(searchId.toInt(), it.searchTitle.orEmpty()) else null
        }.mapNotNull { it }

        onUpdateField?.invoke(selectedItems)
        viewModel.update(selectedItems)
        formLinkViewHolder.update(viewModel)
    }

    override fun configure(
            viewHolder: RecyclerView.ViewHolder?,
            hasExtraPadding: Boolean,
            pickerLauncher: PickerLauncher?,
            filter: String?,
            isFocusRequested: Boolean
    ) {
        // The selection is reloaded from the record on each configure, so the record, not this
        // controller, holds the value across rebinds.
        selectedItems = (record.value as? List<*>)
                ?.takeIf { values -> values.all { it is ChoiceRecordItem } } as List<ChoiceRecordItem>?
                ?: listOf()

        val inputMode = (fieldController.formRecord.internal.instance as FormRecordInternal).inputMode
        isValueInvalid = !field.verify(selectedItems, record.accessLevel, inputMode, record.recordFieldHash)

        // A view holder of any other type is left unbound. Only the observer registration below
        // still runs.
        when(viewHolder){
            is ReadOnlyFieldViewHolder -> configureReadOnlyView(viewHolder)
            is FormLinkViewHolder -> {
                configureView(viewHolder, hasExtraPadding, isFocusRequested, pickerLauncher)
            }
        }

        pickerLauncher?.let {
            observeOnActivityResult(it)
        }
    }

    private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
        viewHolder.bind(
            ReadOnlyFieldViewModel(field.displayName, field.forDisplay(record), record.needsReview)
        )
    }

    private fun configureView(
            viewHolder: FormLinkViewHolder,
            hasExtraPadding: Boolean,
            isFocusRequested: Boolean,
            pickerLauncher: PickerLauncher?
    ) {
        this.viewHolder = viewHolder
        viewModel = createViewModel(viewHolder, hasExtraPadding, pickerLauncher)
        // createViewModel returns a non-null model, so binding always happens here.
        viewModel?.let { viewModel ->
            viewHolder.bind(viewModel, isFocusRequested)
        }
    }

    /**
     * Changes to the selection or to the access level (through viewType) produce a different hash.
     */
    override val hash: String get() = this.field.id + selectedItems.toString() + viewType

    override val viewHolderDefinition: ViewHolderDefinition? get() {
        return when(record.accessLevel){
            // READONLY maps to the read-only layout, and every other access level maps to the link
            // layout. This mirrors viewType below.
            FormFieldAccessLevel.READONLY -> ViewHolderDefinition(R.layout.item_form_readonly_field, ReadOnlyFieldViewHolder::class.java)
            else -> ViewHolderDefinition(R.layout.item_base_form_field, FormLinkViewHolder::class.java)
        }
    }

    override val viewType: ViewHolderType get() =
        when(record.accessLevel){
            FormFieldAccessLevel.READONLY -> DefaultViewHolderType.READONLY
            else -> DefaultViewHolderType.LINKFIELD
        }

    abstract fun createViewModel(
            viewHolder: FormLinkViewHolder,
            hasExtraPadding: Boolean,
            pickerLauncher: PickerLauncher?
    ): FormLinkViewModel

    abstract fun createProvider(): ItemPickerValuesProvider

    /**
     * Does nothing when there is no launcher. Otherwise it sends the current selection, the screen
     * title, the multi-selection flag, the caller id, a fresh provider and the picker type.
     */
    fun onItemClickListener(
            context: Context,
            pickerLauncher: PickerLauncher?,
            type: ItemPickerActivity.PickerType
    ) {
        pickerLauncher?.let { launcher ->
            val intent = Intent(context, ItemPickerActivity::class.java).apply {
                putParcelableArrayListExtra(
                        "ITEM_PICKER_SELECTED_VALUES",
                        ArrayList(selectedItems.map { it.toItemPickerValue() })
                )

                putExtra("SCREEN_NAME", field.displayName)
                putExtra("IS_MULTIPLE_SELECTION", field.isMultiLink)
                putExtra("ITEM_PICKER_CALLER_IDENTIFIER", field.id)
                putExtra("ITEM_PICKER_VALUES_PROVIDER", createProvider())
                putExtra("ITEM_PICKER_TYPE", type)
            }

            launcher.launchPicker(intent, field.xmlInfo)
        }
    }

    /**
     * Inverse of the mapping in onValuesUpdate: the Int index is widened to the Long searchId, and
     * the value becomes the title.
     */
    private fun ChoiceRecordItem.toItemPickerValue(): ItemPickerValue {
        return ItemPickerValue(
                searchId = index?.toLong(),
                searchTitle = value
        )
    }
}
