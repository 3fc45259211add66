/*
 * Serves the form engine's autocomplete lookups over the network and reports connectivity.
 * fetchAutoCompleteDataWith turns the form's request parameters into an AutoCompleteArgument, gets
 * an executor aimed at a fixed page path and starts it. The executor is kept so
 * stopAutoCompleteQuery can cancel it. The handler is Parcelable but carries no state: it writes
 * nothing and is rebuilt with default dependencies.
 */
package com.calvera.inspection.module.mobileheader.formEngine

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.calvera.inspection.R
import com.calvera.inspection.model.jsonmodel.AutoCompleteArgument
import com.calvera.inspection.model.network.executor.autocomplete.AutoCompleteRequestExecutor
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteRequestParam
import com.calvera.lib.formengine.model.handler.AutocompleteRequestCallBack
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.leatherman.network.ConnectivityHelper
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl

class AutoCompleteRequestHandler(
        private val connectivityHelper: ConnectivityHelper,
        private val executorProvider: AutoCompleteRequestExecutorProvider) : FormNetworkRequestHandler {

    private var autoCompleteExecutor: AutoCompleteRequestExecutor? = null

    /**
     * Adds the language code from the app's string resources to the form's filter, field info,
     * paging limit, offset and form context.
     */
    private fun formatParameters(context: Context, param: AutoCompleteRequestParam): AutoCompleteArgument =
            AutoCompleteArgument(
                    param.filter,
                    param.fieldXmlInfo,
                    param.limit,
                    param.offset,
                    context.getString(R.string.languageCode),
                    param.formContext)

    override fun fetchAutoCompleteDataWith(params: AutoCompleteRequestParam, callBack: AutocompleteRequestCallBack?) {
        val context = params.inContext
        val formattedParams = formatParameters(context, params)
        val autoCompletePageProvider = AutoCompletePageProvider("/acs/Inspections")
        val autoCompleteRequestExecutor = executorProvider.provide(formattedParams, context, autoCompletePageProvider, callBack)
        // Only the latest executor is kept, so a stop request cancels only the most recent query.
        autoCompleteExecutor = autoCompleteRequestExecutor
        autoCompleteRequestExecutor?.execute()
    }

    override fun isReachable(context: Context?): Boolean = connectivityHelper.isConnected(context)

    /**
     * Before any fetch there is no executor, and this just returns Unit.
     */
    override fun stopAutoCompleteQuery() = autoCompleteExecutor?.cancel() ?: Unit

    /**
     * Nothing is read from the parcel, which matches writeToParcel writing nothing.
     */
    constructor(parcel: Parcel) : this() {

    }

    constructor() : this(ConnectivityHelperImpl(), AutoCompleteRequestExecutorProviderImpl())

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoCompleteRequestHandler> {
        override fun createFromParcel(parcel: Parcel): AutoCompleteRequestHandler {
            return AutoCompleteRequestHandler(parcel)
        }

        override fun newArray(size: Int): Array<AutoCompleteRequestHandler?> {
            return arrayOfNulls(size)
        }
    }

}
