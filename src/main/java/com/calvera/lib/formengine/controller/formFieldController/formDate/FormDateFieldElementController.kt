/*
 * Binds one date field row, either as a read-only text row or as an editable date row, chosen by
 * the record's access level. For the editable row, configureView builds the calendar from the
 * record value, a FormDateViewModel and a DateDialogPresenter whose update goes to save. A click
 * copies the selected calendar and opens a plain date picker when the view model's dateUtils has
 * no time, otherwise a bottom sheet. save stores the calendar, passes its Date through
 * onUpdateField to the field controller, and refreshes the view model and holder.
 */
package com.calvera.lib.formengine.controller.formFieldController.formDate

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formDate.FormDateViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formDate.FormDateViewModel
import com.calvera.lib.formengine.viewModel.formDate.FormDateViewModelData
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

import java.util.Calendar
import java.util.Date

class FormDateFieldElementController(
    val field: FormDateField,
    private val record: FormFieldRecord,
    fieldController: FormFieldController,
    private val onUpdateField: ((value: Date?) -> Unit)? = null
) : FormFieldElementController(fieldController, false) {

    private var viewHolder: FormDateViewHolder? = null
    private var viewModel: FormDateViewModel? = null
    /**
     * Null when the record holds no Date; a click then starts from the current time.
     */
    private var selectedCalendar: Calendar? = null
    private var dateDialogPresenter: DateDialogPresenter? = null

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
        viewHolder: FormDateViewHolder,
        hasExtraPadding: Boolean,
        isFocusRequested: Boolean
    ) {
        // Any record value that is not a Date is treated as no selection.
        val oldValue = record.value
        selectedCalendar = if (oldValue is Date) {
            Calendar.getInstance().apply {
                time = oldValue
            }
        } else {
            null
        }

        val model = FormDateViewModel(
            data = FormDateViewModelData(
                context = viewHolder.itemView.context,
                field = field,
                date = selectedCalendar,
                needExtraSpace = hasExtraPadding,
                isDateInvalid = false,
                tag = tag,
                inputMode = (fieldController.formRecord.internal.instance as FormRecordInternal).inputMode
            ), onClick = {
                onItemClickListener(viewHolder.itemView.context)
            }
        ).also { viewModel = it }

        dateDialogPresenter = DateDialogPresenter(
            viewModel = model,
            update = { calendar -> save(calendar) }
        )

        viewHolder.bind(model, isFocusRequested)
    }

    private fun launchDialog(context: Context, newCalendar: Calendar) {

        // A plain picker is used when the view model or its dateUtils has no time; if the
        // presenter itself is null, both calls are skipped.
        if (this.viewModel?.dateUtils?.time == null ||
            this.dateDialogPresenter == null
        ) {
            this.dateDialogPresenter?.dateDialog(context, newCalendar, null)
        } else {
            this.dateDialogPresenter?.dateBottomSheetDialog(context, newCalendar)
        }
    }

    private fun onItemClickListener(context: Context) {

        // Copies the selection so the picker cannot change it before save, taking the current
        // second, e.g. a stored 10:15:00 opened at second 37 becomes 10:15:37.
        val newCalendar = selectedCalendar?.let {
            (it.clone() as Calendar).apply {
                set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND))
            }
        } ?: Calendar.getInstance()

        launchDialog(
            context = context,
            newCalendar = newCalendar
        )

    }

    private fun save(calendar: Calendar?) {
        selectedCalendar = calendar

        // The date passes through updateValue on a throwaway record and is read back; if the
        // stored value is not a Date, onUpdateField receives null.
        val recordDate = FormFieldRecordImpl(
            recordObject = null,
            field = this.field,
            inputMode = (this.fieldController.formRecord.internal.instance as FormRecordInternal).inputMode
        ).also {
            it.updateValue(
                value = this.selectedCalendar?.time,
                isValid = true
            )
        }

        this.onUpdateField?.invoke(recordDate.value as? Date)

        // The view holder is refreshed only if configure stored a FormDateViewHolder.
        this.viewModel?.let {
            it.update(calendar)
            this.viewHolder?.update(it)
        }
    }

    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {

        // A read-only holder fails the cast below, so this.viewHolder becomes null and
        // configureView is skipped.
        if (viewHolder is ReadOnlyFieldViewHolder)
            configureReadOnlyView(viewHolder)

        this.viewHolder = viewHolder as? FormDateViewHolder
        this.viewHolder?.let {
            configureView(it, hasExtraPadding, isFocusRequested)
        }
    }

    /**
     * Concatenates the id, the current value and the view type, so the hash changes whenever the
     * value or access level changes.
     */
    override val hash: String
        get() = this.field.id + record.value + viewType

    override val viewType: ViewHolderType
        get() = if (record.accessLevel == FormFieldAccessLevel.READONLY) {
            DefaultViewHolderType.READONLY
        } else {
            DefaultViewHolderType.DATE
        }

    /**
     * Must stay in step with viewType so configure receives the holder class it checks for.
     */
    override val viewHolderDefinition: ViewHolderDefinition?
        get() = if (record.accessLevel == FormFieldAccessLevel.READONLY) {
            ViewHolderDefinition(
                R.layout.item_form_readonly_field,
                ReadOnlyFieldViewHolder::class.java
            )
        } else {
            ViewHolderDefinition(
                R.layout.item_base_form_field,
                FormDateViewHolder::class.java
            )
        }
}
