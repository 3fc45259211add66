/*
 * Connects a switch to a boolean form field: the read-only flag sets the switch's enabled state
 * and the visibility of the read-only marker, and each user toggle is passed on as a BooleanValue.
 */
package com.calvera.lib.formengine.viewModel.formBoolean

import android.view.View
import android.widget.CompoundButton

import com.calvera.lib.formengine.model.factory.fields.BooleanValue

class FormBooleanViewModel(
    val fieldName: String?,
    val selectedState: Boolean?,
    private val isReadOnly: Boolean = false,
    val onValueUpdate: ((BooleanValue, Boolean) -> Unit)? = null
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The read-only marker is visible exactly when the switch is disabled.
     */
    val readOnlyVisibility = if (isReadOnly) View.VISIBLE else View.GONE
    val isSwitchEnabled = !isReadOnly

    override fun onCheckedChanged(buttonView: CompoundButton?, newValue: Boolean) {
        if (isReadOnly) return
        val boolState = if (newValue) BooleanValue.TRUE else BooleanValue.FALSE
        onValueUpdate?.invoke(boolState, false)
    }
}
