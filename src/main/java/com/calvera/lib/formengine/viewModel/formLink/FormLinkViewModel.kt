/*
 * Holds the display state of a form field that opens a choice list, filled from a
 * FormLinkViewModelData at construction. Each assignment to selectedValues goes through its
 * setter, which recomputes the text color and the required tag. getAnswerText shows the selection
 * or a placeholder, and update also clears the error when the selection changes.
 */
package com.calvera.lib.formengine.viewModel.formLink

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.viewModel.FormFieldElementViewModel

/**
 * Abstract ViewModel class for Form Link components
 */
abstract class FormLinkViewModel(data: FormLinkViewModelData)
    : FormFieldElementViewModel(data.context, data.needExtraSpace, data.tag) {

    @LayoutRes
    override val contentLayoutId: Int =
        R.layout.view_form_field_link

    @get:ColorInt
    var selectedValueColor: Int? = null

    /**
     * The initializer stores data.values without the setter, so only the assignment in init
     * applies the color and the tag.
     */
    open var selectedValues: List<ChoiceRecordItem> = data.values
        set(value) {
            field = value
            updateSelectedValues(field)
        }

    @get:StringRes
    abstract val errorResourceId: Int
    private var answerPlaceHolder: String
    var onClick:((FormLinkViewModel)-> Unit)? = null

    init {
        isRequired = data.required
        name = data.fieldName
        answerPlaceHolder = context.getString(R.string.selectValue).format(name)
        iconResourceId = R.drawable.choice_arrow
        errorMessage =
            if (data.isValueInvalid) context.getString(this.errorResourceId) else null
        selectedValues = data.values
        onClick = data.onClick
    }

    /**
     * Hides the tag first and shows it again only for an empty list on a required field; that case
     * also uses textSecondaryColor instead of textPrimaryColor.
     */
    private fun updateSelectedValues(values: List<ChoiceRecordItem>) {
        requiredTagVisibility = View.GONE

        selectedValueColor = ContextCompat.getColor(
            context,
            if (values.isNotEmpty()) R.color.textPrimaryColor
            else {
                if (isRequired) requiredTagVisibility = View.VISIBLE
                R.color.textSecondaryColor
            }
        )
    }

    /**
     * Update the selected values allowing to reset the error message value
     * @param values - to update the value with
     */
    fun update(values: List<ChoiceRecordItem>) {
        // List equality compares the elements in order, so passing an equal list keeps any current
        // error.
        if (selectedValues != values) errorMessage = null
        selectedValues = values
    }

    /**
     * Get the string representation with a [CHOICE_VALUES_SEPARATOR] listing the selected values
     */
    fun getAnswerText(): String? =
        if (selectedValues.isEmpty()) answerPlaceHolder else selectedValues.joinToString(CHOICE_VALUES_SEPARATOR) { it.value }

    private companion object {
        /**
         * Joins the item values, so items "A" and "B" give "A, B".
         */
        const val CHOICE_VALUES_SEPARATOR = ", "
    }
}
