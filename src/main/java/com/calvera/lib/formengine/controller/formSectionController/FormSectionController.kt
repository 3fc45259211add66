/*
 * Declares a recycler view item for a form section, exposing the section it shows as a mutable
 * item.
 */
package com.calvera.lib.formengine.controller.formSectionController

import com.calvera.lib.formengine.model.handler.formHandler.FormSection
import com.calvera.lib.formengine.view.recyclerView.FormStepRecyclerViewItem

interface FormSectionController : FormStepRecyclerViewItem {
  var item: FormSection
}
