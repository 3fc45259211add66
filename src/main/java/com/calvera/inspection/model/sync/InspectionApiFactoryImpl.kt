/*
 * Implements the factory with a Dagger-generated component: each overload builds a fresh component
 * from context, server and Realm modules and returns the InspectionApi it provides. The overloads
 * differ only in how CalveraServerModule is constructed, so credentials reach the API solely
 * through that module.
 */
package com.calvera.inspection.model.sync

import android.content.Context

import com.calvera.inspection.injections.ContextModule
import com.calvera.inspection.injections.CalveraServerModule
import com.calvera.inspection.injections.InspectionApiModule
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.network.authentication.SsoOtpAuthenticationData

import io.realm.Realm

class InspectionApiFactoryImpl : InspectionApiFactory {

    override fun createInContext(context: Context, ssoOtpAuthenticationData: SsoOtpAuthenticationData, realm: Realm): InspectionApi {
        // A new component is built on every call, so APIs from separate calls share no
        // component-scoped objects.
        return DaggerInspectionApiImpl_Component.builder()
                .contextModule(ContextModule(context))
                .calveraServerModule(CalveraServerModule(ssoOtpAuthenticationData))
                .inspectionApiModule(InspectionApiModule(realm))
                .build()
                .inspectionApi()
    }

    override fun createInContext(context: Context, accountData: AccountData, realm: Realm): InspectionApi {
        return DaggerInspectionApiImpl_Component.builder()
                .contextModule(ContextModule(context))
                .calveraServerModule(CalveraServerModule(accountData))
                .inspectionApiModule(InspectionApiModule(realm))
                .build()
                .inspectionApi()
    }

    override fun createInContext(context: Context, realm: Realm): InspectionApi {
        return DaggerInspectionApiImpl_Component.builder()
                .contextModule(ContextModule(context))
                .calveraServerModule(CalveraServerModule())
                .inspectionApiModule(InspectionApiModule(realm))
                .build()
                .inspectionApi()
    }
}
