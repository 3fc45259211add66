/*
 * Dagger module that pulls in the server bindings and exposes the Realm given at construction. It
 * builds the checklist request chain: a RequestFactory tied to the server and a fixed API path,
 * then a request handler that pairs it with the application language.
 */
package com.calvera.inspection.injections

import com.calvera.inspection.model.network.executor.request.RequestFactory
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandler
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandlerImpl
import com.calvera.lib.network.server.ICalveraServer

import dagger.Module
import dagger.Provides

import io.realm.Realm

import javax.inject.Named
import javax.inject.Singleton

@Module(includes = [CalveraServerModule::class])
class ChecklistApiModule(val realm: Realm) {
    @Provides
    internal fun realm(): Realm = realm

    @Provides
    @Singleton
    internal fun requestFactory(calveraServer: ICalveraServer): RequestFactory {
        return RequestFactory.create(calveraServer, "/acs/InspectionMobileAPIV3")
    }

    @Provides
    @Singleton
    internal fun setChecklistRequestHandler(
            requestFactory: RequestFactory,
            @Named("ApplicationLanguage") applicationLanguage: String
    ): InspectionRequestHandler =
            InspectionRequestHandlerImpl(requestFactory, applicationLanguage)
}
