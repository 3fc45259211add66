/*
 * Links one boolean field to its RecyclerView row, naming the boolean layout and view holder
 * class. Each configure call reads the record again and rebinds the holder with a view model
 * holding the display name, the current value and a read-only flag. Toggles from the view update
 * the local value and go on to the optional onUpdateField callback, which the field controller
 * uses to verify and store the value.
 */
package com.calvera.lib.formengine.controller.formFieldController.formBoolean

import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.factory.fields.BooleanValue
import com.calvera.lib.formengine.model.factory.fields.FormBooleanField
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formBoolean.FormBooleanViewHolder
import com.calvera.lib.formengine.viewModel.formBoolean.FormBooleanViewModel

/**
 * Controller for the Boolean field element
 */
class FormBooleanFieldElementController(
    private val field: FormBooleanField,
    private val record: FormFieldRecord,
    fieldController: FormFieldController,
    private val onUpdateField: ((BooleanValue) -> Unit)? = null
) : FormFieldElementController(
    fieldController,
    false
) {
    /**
     * The row's identity is the field id as a string.
     */
    override val hash: String = field.id.toString()
    override var viewHolderDefinition: ViewHolderDefinition? =
        ViewHolderDefinition(R.layout.item_form_boolean_field, FormBooleanViewHolder::class.java)
    override val viewType: ViewHolderType
        get() = DefaultViewHolderType.BOOLEAN

    /**
     * A safe cast, so this starts as null unless the record holds a plain Boolean; configure
     * replaces it on every bind.
     */
    private var value: Boolean? = record.value as? Boolean

    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {
        // Anything other than BooleanValue.TRUE, including null, becomes false; for example, a
        // record holding BooleanValue.FALSE binds as unchecked.
        this.value = (record.value as? BooleanValue) == BooleanValue.TRUE

        (viewHolder as? FormBooleanViewHolder)?.bind(
            FormBooleanViewModel(
                field.displayName,
                value,
                record.accessLevel == FormFieldAccessLevel.READONLY
            ) { value, _ ->
                this.value = value.let { it == BooleanValue.TRUE }
                // Without a callback, a toggle only changes the local value and the record is left
                // unchanged.
                this.onUpdateField?.invoke(value)
            }
        )
    }
}
