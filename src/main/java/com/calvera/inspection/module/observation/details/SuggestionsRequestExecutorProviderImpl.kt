/*
 * Builds suggestion request executors tied to the signed-in account. Each provide call creates
 * fresh authentication data from the account repository. It then builds a CalveraServer for the
 * given context, app identifier and page provider. From these it makes a request wrapper for the
 * action plan owner suggestions call on the mobile API endpoint, typed to return
 * AutoCompleteRecord arrays, and wraps it in SuggestionsRequestExecutorImpl.
 */
package com.calvera.inspection.module.observation.details

import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.AppIdentifierHandler
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.model.jsonmodel.AutoCompleteRecord
import com.calvera.inspection.model.jsonmodel.GetSuggestionsArgument
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.RequestFactory
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.module.account.InspectionAccount
import com.calvera.inspection.utils.InspectionPageProvider
import com.calvera.lib.network.authentication.AuthenticationData
import com.calvera.lib.network.server.CalveraServer

class SuggestionsRequestExecutorProviderImpl(
    private val account: InspectionAccount,
    private val appIdentifierHandler: AppIdentifierHandler
) :
    SuggestionsRequestExecutorProvider
{
    // The no-argument constructor takes the account from the application object and a new
    // AppIdentifierHandlerImpl.
    constructor() : this(Inspection.app.account, AppIdentifierHandlerImpl())

    override fun provide(
        params: GetSuggestionsArgument,
        context: Context,
        pageProvider: InspectionPageProvider
    ): SuggestionsRequestExecutor
    {
        // Nothing is cached, so each executor gets its own server and request objects.
        val authenticationData = AuthenticationData(account.repository)
        val server = CalveraServer(
            context, appIdentifierHandler.id(context),
            authenticationData, pageProvider
        )
        val requestWrapper = RequestFactory.create(server, "/acs/InspectionMobileAPIV3")
            .create(
                params, JsonWebService.GetActionPlanOwnerSuggestions.toFunction(),
                Array<AutoCompleteRecord>::class.java
            )
        return SuggestionsRequestExecutorImpl(requestWrapper)
    }
}
