package com.calvera.lib.formengine.controller.formSectionController

import com.calvera.lib.formengine.model.handler.formHandler.FormSection

/**
 * Creates the controller responsible for handling the logic between a recycler view and an associated view holder.
 * The controller is described as a [FormStepRecyclerViewItem] that will be provided to provide connection
 * points between a ViewHolder and RecyclerView
 */
interface FormSectionControllerFactory {
  /**
   * Called once per section; each call should yield that section's own controller.
   */
  fun create(formSection: FormSection): FormSectionController
}
