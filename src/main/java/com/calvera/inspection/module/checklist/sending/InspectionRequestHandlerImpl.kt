/*
 * Holds the request factory and language behind InspectionRequestHandler; inContext builds the
 * Dagger component to obtain one.
 */
package com.calvera.inspection.module.checklist.sending

import android.content.Context
import com.calvera.inspection.injections.ChecklistApiModule
import com.calvera.inspection.injections.ContextModule
import com.calvera.inspection.injections.CalveraServerModule
import com.calvera.inspection.model.network.executor.request.RequestFactory
import io.realm.Realm

class InspectionRequestHandlerImpl(
    override val requestFactory: RequestFactory,
    override val applicationLanguage: String
) :
    InspectionRequestHandler {

    companion object {

        /**
         * Each call builds a new component from the context, a fresh server module and a
         * ChecklistApiModule bound to the given Realm, so the singleton scope only spans that one
         * component.
         */
        fun inContext(context: Context, realm: Realm): InspectionRequestHandler? =
            DaggerInspectionRequestHandler_Component
                .builder()
                .contextModule(ContextModule(context))
                .calveraServerModule(CalveraServerModule())
                .checklistApiModule(ChecklistApiModule(realm = realm))
                .build()
                .sendChecklistRequest()

    }
}
