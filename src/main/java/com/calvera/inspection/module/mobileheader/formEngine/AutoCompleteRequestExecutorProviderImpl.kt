/*
 * Builds a ready-to-run autocomplete request executor for each query. provide wraps the account
 * repository in authentication data and creates a server client for the device identifier and page
 * provider. It then builds a request that sends the arguments to the page path and decodes an
 * array of autocomplete records, and hands that request with the callback to the executor.
 */
package com.calvera.inspection.module.mobileheader.formEngine

import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.AppIdentifierHandler
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.model.jsonmodel.AutoCompleteArgument
import com.calvera.inspection.model.jsonmodel.AutoCompleteRecordJSONModel
import com.calvera.inspection.model.network.executor.autocomplete.AutoCompleteRequestExecutor
import com.calvera.inspection.model.network.executor.autocomplete.AutoCompleteRequestExecutorImpl
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.RequestFactory
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.module.account.InspectionAccount
import com.calvera.lib.formengine.model.handler.AutocompleteRequestCallBack
import com.calvera.lib.network.authentication.AuthenticationData
import com.calvera.lib.network.server.CalveraServer

class AutoCompleteRequestExecutorProviderImpl(
        private val account: InspectionAccount,
        private val appIdentifierHandler: AppIdentifierHandler) : AutoCompleteRequestExecutorProvider {

    /**
     * This no-argument form is what AutoCompleteRequestHandler's default constructor uses. It
     * reads the account from the application object, so that object must exist when it runs.
     */
    constructor() : this(Inspection.app.account, AppIdentifierHandlerImpl())

    override fun provide(params: AutoCompleteArgument, context: Context, pageProvider: AutoCompletePageProvider, callBack: AutocompleteRequestCallBack?): AutoCompleteRequestExecutor {
        // Fresh authentication data and a fresh server client are created on every call, so
        // queries share nothing.
        val authenticationData = AuthenticationData(account.repository)
        val calveraServer = CalveraServer(context, appIdentifierHandler.id(context), authenticationData, pageProvider)
        val request = RequestFactory.create(calveraServer, pageProvider.pagePath).create(params, JsonWebService.AutoComplete.toFunction(), Array<AutoCompleteRecordJSONModel>::class.java)
        return AutoCompleteRequestExecutorImpl(request, callBack)
    }
}
