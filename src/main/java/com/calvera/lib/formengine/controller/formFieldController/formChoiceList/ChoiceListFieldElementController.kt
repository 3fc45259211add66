/*
 * Drives one choice-list form row. It picks a read-only or an editable view holder from the
 * record's access level, binds a view model to it, and when the row is clicked it launches an item
 * picker with the current selection and the field's choices. The picker's result comes back
 * through an observer on the launcher. The observer turns the first returned entry into a
 * ChoiceRecordItem, reports it to the callback and refreshes the view. configure must first run
 * with a launcher, because pickerLauncher is set only there.
 */
package com.calvera.lib.formengine.controller.formFieldController.formChoiceList

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.controller.provider.itemPicker.FormChoiceListProvider
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formChoiceList.FormChoiceListViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formChoiceList.ChoiceListViewModel
import com.calvera.lib.formengine.viewModel.formChoiceList.ChoiceListViewModelData
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

internal class ChoiceListFieldElementController(
    val field: FormChoiceField,
    private val record: FormFieldRecord,
    fieldController: FormFieldController,
    private val onValueSelected: ((ChoiceRecordItem?) -> Unit)? = null
) : FormFieldElementController(fieldController, false) {

    /**
     * Null when the record holds no value or a value that is not a ChoiceRecordItem; configure
     * reads it again.
     */
    private var item: ChoiceRecordItem? = record.value as? ChoiceRecordItem
    /**
     * Set once at construction and not recomputed in configure, so a later picker choice does not
     * clear it here.
     */
    private var isValueInvalid: Boolean = false
    private var viewModel: ChoiceListViewModel? = null
    private var viewHolder: FormChoiceListViewHolder? = null
    /**
     * Set only in configure when a launcher is passed; the result observer reads it, so no result
     * is handled before that.
     */
    private lateinit var pickerLauncher: PickerLauncher

    init {
        // The stored value is invalid when it matches none of the field's choices
        item?.let {
            // The value is invalid if no choice matches both index and value. For example, stored
            // (2,"B") with choices (1,"A") and (2,"B") is valid, but (2,"C") is invalid. With an
            // empty choice list, all returns true, so any stored value counts as invalid.
            isValueInvalid = field.choices.all { choice ->
                choice.index != it.index || choice.value != it.value
            }
        }
    }

    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {
        // Read again because the record may have been updated through the picker callback since
        // this controller was built.
        item = record.value as? ChoiceRecordItem
        (viewHolder as? ReadOnlyFieldViewHolder)?.let {
            configureReadOnlyView(it)
        }
        (viewHolder as? FormChoiceListViewHolder)?.let {
            configureView(it, hasExtraPadding, isFocusRequested, pickerLauncher)
        }
        // A null launcher leaves the earlier launcher and its observer in place.
        pickerLauncher?.let {
            this.pickerLauncher = it
            observeOnActivityResult()
        }
    }

    private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
        viewHolder.bind(
            ReadOnlyFieldViewModel(
                fieldName = field.displayName,
                value = field.forDisplay(record),
                hasError = record.needsReview
            )
        )

    }

    private fun configureView(
        viewHolder: FormChoiceListViewHolder,
        hasExtraPadding: Boolean,
        isFocusRequested: Boolean,
        pickerLauncher: PickerLauncher?
    ) {
        this.viewHolder = viewHolder
        val context = viewHolder.itemView.context
        viewModel = ChoiceListViewModel(
            ChoiceListViewModelData(
                context = context,
                field = field,
                value = item,
                needExtraSpace = hasExtraPadding,
                isValueInvalid = isValueInvalid,
                tag = tag,
                inputMode = (fieldController.formRecord.internal.instance as FormRecordInternal).inputMode
            )
        ) {
            // The click uses the launcher passed to configure for this binding.
            onItemClickListener(viewHolder.itemView.context, pickerLauncher)
        }
        viewHolder.bind(viewModel!!, isFocusRequested)
    }

    private fun mapToItemPickerValue(item: ChoiceRecordItem): ItemPickerValue {
        return ItemPickerValue(
            searchId = item.index?.toLong(),
            searchTitle = item.value
        )
    }

    private fun observeOnActivityResult() {
        // Removing the observer first means repeated configure calls on rebinding do not add the
        // same observer twice; the launcher also serves as the lifecycle owner.
        pickerLauncher.activityResult.removeObserver(activityResultObserver)
        pickerLauncher.activityResult.observe(pickerLauncher, activityResultObserver)
    }

    override val viewHolderDefinition
        get() = if (record.accessLevel == FormFieldAccessLevel.READONLY) {
            ViewHolderDefinition(
                R.layout.item_form_readonly_field,
                ReadOnlyFieldViewHolder::class.java
            )
        } else {
            ViewHolderDefinition(
                R.layout.item_base_form_field,
                FormChoiceListViewHolder::class.java
            )
        }

    /**
     * Changes whenever the stored value or the access level changes, so the row is seen as
     * different after a pick.
     */
    override val hash: String
        get() = "${this.field.id}${record.value}$viewType"
    override val viewType: ViewHolderType
        get() = if (record.accessLevel == FormFieldAccessLevel.READONLY)
            DefaultViewHolderType.READONLY
        else
            DefaultViewHolderType.CHOICELIST

    /**
     * Lazy, so every call uses the same instance; that is what lets removeObserver find and drop
     * the earlier registration.
     */
    private val activityResultObserver: Observer<Intent?> by lazy {
        Observer { result ->
            val model = viewModel
            val holder = viewHolder
            // Results that arrive before configureView has bound a model and holder are dropped.
            if (result == null || model == null || holder == null) return@Observer

            // Results are shared through the launcher, so the caller id limits handling to this
            // field. Clearing didLaunch makes a repeated delivery of the same result be ignored
            // until the next launch.
            if (field.id == result.getStringExtra("ITEM_PICKER_CALLER_IDENTIFIER")
                && pickerLauncher.didLaunch
            ) {
                pickerLauncher.didLaunch = false
                onValuesUpdate(model, holder, result)
            }
        }
    }

    private fun onItemClickListener(context: Context, pickerLauncher: PickerLauncher?) {
        pickerLauncher?.let {
            it.launchPicker(
                Intent(context, ItemPickerActivity::class.java).apply {
                    // The current selection goes in as a list of zero or one entries, matching the
                    // single entry read back in onValuesUpdate.
                    putParcelableArrayListExtra(
                        "ITEM_PICKER_SELECTED_VALUES",
                        ArrayList<ItemPickerValue>().apply {
                            (record.value as? ChoiceRecordItem)?.let { addItem ->
                                add(mapToItemPickerValue(addItem))
                            }
                        }
                    )
                    putExtra("SCREEN_NAME", field.displayName)
                    putExtra("ITEM_PICKER_CALLER_IDENTIFIER", field.id)
                    putExtra("ITEM_PICKER_VALUES_PROVIDER", FormChoiceListProvider(field.choices))
                    putExtra("ITEM_PICKER_TYPE", ItemPickerActivity.PickerType.CHOICELIST)
                },
                field.xmlInfo
            )
        }
    }

    fun onValuesUpdate(
        model: ChoiceListViewModel,
        viewHolder: FormChoiceListViewHolder,
        intent: Intent
    ) {
        // A missing list throws kotlin.Error rather than an Exception, so a catch of Exception
        // will not stop it.
        val result = intent.getParcelableArrayListExtra<ItemPickerValue>("ITEM_PICKER_SELECTED_VALUES")
            ?: throw kotlin.Error("The type of the values returned by the picker is invalid")
        // Only the first entry counts. An empty list or a null searchId gives null, which clears
        // the selection, and a null title becomes "". For example, [(5,"Red")] becomes
        // ChoiceRecordItem(5,"Red").
        val pickedValue = result.getOrNull(0)?.let {
            pickerValue ->
            pickerValue.searchId?.let { searchId ->
                ChoiceRecordItem(searchId.toInt(), pickerValue.searchTitle ?: "")
            }
        }
        // The callback runs before the view is refreshed, so the owner can update the record
        // first.
        onValueSelected?.invoke(pickedValue)
        model.update(pickedValue)
        viewHolder.update(model)
    }
}
