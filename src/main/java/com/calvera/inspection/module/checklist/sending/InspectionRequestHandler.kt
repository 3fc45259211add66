/*
 * Gives access to the request factory and application language; the nested Dagger component,
 * singleton-scoped and built from ChecklistApiModule, supplies an instance.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.injections.ChecklistApiModule
import com.calvera.inspection.model.network.executor.request.RequestFactory
import javax.inject.Singleton

interface InspectionRequestHandler {

    val requestFactory: RequestFactory

    val applicationLanguage: String

    @Singleton
    @dagger.Component(modules = [(ChecklistApiModule::class)])
    interface Component {

        fun sendChecklistRequest(): InspectionRequestHandler

    }

}
