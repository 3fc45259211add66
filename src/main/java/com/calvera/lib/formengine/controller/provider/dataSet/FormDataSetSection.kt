/*
 * Contract for one section of a form step: update() recomputes its active elements, padding flag
 * and view holder definitions from its fields, and isActive() and nbActiveElements() then read
 * those results.
 */
package com.calvera.lib.formengine.controller.provider.dataSet

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.controller.formSectionController.FormSectionController
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition

interface FormDataSetSection {
    val sectionController: FormSectionController?
    var hasExtraPadding: Boolean
    var fields: List<FormFieldController>
    var activeElements: List<FormFieldElementController>
    var viewHolderTypes: MutableMap<Int, ViewHolderDefinition>
    fun isActive(): Boolean
    fun nbActiveElements(): Int
    fun update()
}
