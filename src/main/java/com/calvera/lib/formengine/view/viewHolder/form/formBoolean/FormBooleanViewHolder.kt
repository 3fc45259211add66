/*
 * Shows a boolean form field as a named switch whose checked state and enabled flag come from the
 * view model, which also receives the toggle events. bind and update both assign the model, and
 * each assignment redraws the row.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formBoolean

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.viewModel.formBoolean.FormBooleanViewModel

class FormBooleanViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

    private val fieldName: TextView? = contentView.findViewById(R.id.item_form_boolean_field_name)
    private val booleanSwitch: SwitchCompat? = contentView.findViewById(R.id.item_form_boolean_switch)
    private val readOnlyViews: Group? = contentView.findViewById(R.id.readOnlyViews)

    var viewModel: FormBooleanViewModel? = null
        private set(value) {
            field = value
            updateView()
        }

    private fun updateView() {
        viewModel?.let {
            fieldName?.text = it.fieldName
            // The label lives in the separate name view, so the switch's own text is cleared.
            booleanSwitch?.text = null
            // The listener is removed before isChecked is set, so restoring state on a reused row
            // reports no toggle to this or a previous model; a null selectedState shows as
            // unchecked.
            booleanSwitch?.setOnCheckedChangeListener(null)
            booleanSwitch?.isChecked = it.selectedState ?: false
            booleanSwitch?.apply {
                setOnCheckedChangeListener(it)
                isEnabled = it.isSwitchEnabled
            }

            readOnlyViews?.visibility = it.readOnlyVisibility
        }
    }

    fun bind(viewModel: FormBooleanViewModel) {
        this.viewModel = viewModel
    }

    fun update(viewModel: FormBooleanViewModel) {
        this.viewModel = viewModel
    }
}
