package com.calvera.lib.formengine.viewModel.formChoiceList

import android.view.View

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.viewModel.FormFieldElementViewModel

/**
 * ViewModel class for elements of type [FormChoiceField]
 *
 *
 * @param [onClick] the callback when field is clicked
 * @constructor creates a view model for a choice field
 */
class ChoiceListViewModel(
    data: ChoiceListViewModelData,
    var onClick: ((ChoiceListViewModel) -> Unit)? = null
) : FormFieldElementViewModel(data.context, data.needExtraSpace, data.tag) {

    @LayoutRes
    override val contentLayoutId = R.layout.view_form_field_choice_list
    private var selectedValue: ChoiceRecordItem? = null
    var selectedValueColor: Int? = null

    private var choicePlaceHolder: String
    val choiceText: String?
        get() = selectedValue?.value ?: choicePlaceHolder

    init {
        selectedValueColor = ContextCompat.getColor(context, R.color.textSecondaryColor)
        val field = data.field

        // A field whose empty value cannot be selected counts as required even when the input mode
        // does not mark it required.
        isRequired = field.required(data.inputMode) || !field.emptyValueSelectable
        name = field.displayName
        choicePlaceHolder = context.getString(R.string.selectValue).format(name)
        iconResourceId = R.drawable.choice_arrow
        // Must run after isRequired is set, because it decides whether the required tag shows.
        setSelectedValue(data.value)
        if (data.isValueInvalid) errorMessage = context.getString(R.string.errorNoMatchingValue)
    }

    private fun setSelectedValue(value: ChoiceRecordItem?) {
        selectedValue = value
        // The tag is hidden first and shown again only for a required field with no selected
        // value.
        requiredTagVisibility = View.GONE
        selectedValueColor = when {
            selectedValue != null -> R.color.textPrimaryColor
            else -> {
                if (isRequired) requiredTagVisibility = View.VISIBLE
                R.color.textSecondaryColor
            }
        }.let { ContextCompat.getColor(context, it) }
    }

    /**
     * Modify the current selected value on the view model and
     *   refresh the element view
     *
     * @param value the new selected field value
     */
    fun update(value: ChoiceRecordItem?) {
        // Errors, including the no-matching-value error from init, clear only when the value
        // actually changes.
        if (selectedValue != value) {
            errorMessage = null
        }

        setSelectedValue(value)
    }
}
