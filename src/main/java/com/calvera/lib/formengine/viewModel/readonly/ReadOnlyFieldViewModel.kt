package com.calvera.lib.formengine.viewModel.readonly

import android.content.Context

import com.calvera.lib.formengine.R

/**
 * ViewModel for a read-only field; shows a placeholder text when there is no value.
 */
class ReadOnlyFieldViewModel(
    var fieldName: String = "",
    private var value: String? = null,
    private var hasError: Boolean = false
) {

    val infoMessageId: Int = R.string.readOnlyWarning

    /**
     * Resource ids, not resolved colors.
     */
    val color: Int
        get() = if (hasError) R.color.errorPrimaryColor else R.color.textSecondaryColor

    /**
     * Null and empty values both show the placeholder string.
     */
    fun getValue(context: Context): String? =
        if (value.isNullOrEmpty()) context.getString(R.string.readOnlyNoValue) else value
}
