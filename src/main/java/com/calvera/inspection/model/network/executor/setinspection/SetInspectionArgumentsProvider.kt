/*
 * Builds the SetInspectionRequest for an Inspection. Overrides inherit the default form engine,
 * the shared FormEngineImpl.instance, so callers pass an engine only to replace it.
 */
package com.calvera.inspection.model.network.executor.setinspection

import com.calvera.inspection.model.jsonmodel.SetInspectionRequest
import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl

interface SetInspectionArgumentsProvider {
    fun parameters(inspection: Inspection, formEngine: FormEngine = FormEngineImpl.instance): SetInspectionRequest
}
