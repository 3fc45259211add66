/*
 * Base for one displayable part of a field. It links the part to its field controller and a
 * view-update flag, and its tag starts null.
 */
package com.calvera.lib.formengine.controller.formFieldController

import com.calvera.lib.formengine.view.recyclerView.FormStepRecyclerViewItem

abstract class FormFieldElementController(
    val fieldController: FormFieldController,
    val needsViewUpdate: Boolean
) : FormStepRecyclerViewItem {
    override var tag: Int? = null

    override fun isVisible(step: String?): Boolean {
        return super.isVisible(step)
    }
}
