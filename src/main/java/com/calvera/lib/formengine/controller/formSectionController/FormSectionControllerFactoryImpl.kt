/*
 * Creates each section controller as a new FormSectionControllerImpl wrapping the given section,
 * with no other setup.
 */
package com.calvera.lib.formengine.controller.formSectionController

import com.calvera.lib.formengine.model.handler.formHandler.FormSection

class FormSectionControllerFactoryImpl : FormSectionControllerFactory {
  override fun create(formSection: FormSection): FormSectionController {
    return FormSectionControllerImpl(
      formSection
    )
  }
}
