/*
 * Declares handling of an inspection form supplied as a JSON model.
 */
package com.calvera.inspection.module.form

import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel

interface InspectionFormHandler {

    fun handle(inspectionForm: FormJsonModel)
}
