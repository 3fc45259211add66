/*
 * Derives a section's displayable state from its fields. update() walks the fields in order and
 * keeps the elements of active ones. It also records each element's view holder definition by view
 * type value, and isActive() and nbActiveElements() then read activeElements.
 */
package com.calvera.lib.formengine.controller.provider.dataSet

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.controller.formSectionController.FormSectionController
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition

class FormDataSetSectionImpl(override val sectionController: FormSectionController? = null,
                             override var fields: List<FormFieldController> = listOf()): FormDataSetSection
{
    override var hasExtraPadding: Boolean = false
    override var activeElements = listOf<FormFieldElementController>()
    override var viewHolderTypes = mutableMapOf<Int, ViewHolderDefinition>()

    // Keyed by viewType.value, so a later element with the same value overwrites the earlier
    // entry, and elements without a definition are left out of the map.
    private fun updateViewHolderTypesForm(elements: List<FormFieldElementController>) {
        for (element in elements) {
            val viewHolder = element.viewHolderDefinition
            viewHolder?.let {
                viewHolderTypes[element.viewType.value] = it
            }
        }
    }

    override fun isActive() = activeElements.isNotEmpty()
    override fun nbActiveElements(): Int = activeElements.size
    override fun update(){
        hasExtraPadding = false
        viewHolderTypes = mutableMapOf()
        // With no fields, activeElements keeps whatever the previous call produced, while the
        // padding flag and the map have already been reset.
        if (fields.isEmpty()){
            return
        }
        // Elements without a view holder definition still land in activeElements; hasExtraPadding
        // ends up true if any active field has extra padding.
        activeElements = fields.flatMap { field ->
            var elements: List<FormFieldElementController>? = null
            if (field.isActive()) {
                if (!hasExtraPadding) hasExtraPadding = field.hasExtraPadding
                updateViewHolderTypesForm(field.elements)
                elements = field.elements
            }
            elements ?: emptyList()
        }
    }
}
