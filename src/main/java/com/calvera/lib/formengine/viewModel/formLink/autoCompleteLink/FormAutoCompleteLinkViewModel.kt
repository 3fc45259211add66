/*
 * Adapts the link field for auto-complete input, where an item with a null index counts as a value
 * still pending validation. Its selectedValues setter replaces the base color logic and also sets
 * the error text. The base init assigns selectedValues, so this setter runs during construction,
 * and its error result replaces the one taken from isValueInvalid. updateErrorState then maps the
 * error text to a warning or normal view mode.
 */
package com.calvera.lib.formengine.viewModel.formLink.autoCompleteLink

import android.view.View
import androidx.core.content.ContextCompat
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.viewModel.FormFieldElementViewMode
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData

/**
 * ViewModel class for AutoComplete link components
 */
class FormAutoCompleteLinkViewModel(data: FormLinkViewModelData)
    : FormLinkViewModel(data) {

    override var selectedValues: List<ChoiceRecordItem> = data.values
        set(value) {
            field = value
            // For example, items with indexes 3 and null make the list invalid, so the error is
            // set while the color stays primary.
            val hasInvalidValues = field.count { it.index == null } > 0

            selectedValueColor = ContextCompat.getColor(
                context,
                if (field.isNotEmpty() && !hasInvalidValues) {
                    requiredTagVisibility = View.GONE
                    errorMessage = null
                    R.color.textPrimaryColor

                } else if (hasInvalidValues) {
                    requiredTagVisibility = View.GONE
                    errorMessage = context.getString(errorResourceId)
                    R.color.textPrimaryColor

                } else {
                    // Reached only for an empty list, where the tag shows only if the field is
                    // required.
                    requiredTagVisibility = if (isRequired) View.VISIBLE else View.GONE
                    errorMessage = null
                    R.color.textSecondaryColor

                }
            )
        }

    override val errorResourceId get() = R.string.errorPendingValuesToValidate
    override fun updateErrorState() {
        viewMode = if (errorMessage == null) FormFieldElementViewMode.NORMAL else FormFieldElementViewMode.WARNING
    }
}
