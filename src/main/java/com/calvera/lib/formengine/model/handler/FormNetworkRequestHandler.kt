package com.calvera.lib.formengine.model.handler

import android.content.Context
import android.os.Parcelable

import com.calvera.lib.formengine.model.autocomplete.AutoCompleteRequestParam

/**
 * Defines a protocol to process network requests from a form engine point of view
 *
 */
interface FormNetworkRequestHandler : Parcelable {

    /**
     * Check whether the connectivity is available
     *
     * @param context A context, may be the current activity
     *
     * @return `true` in case the context is reachable
     */
    fun isReachable(context: Context?): Boolean

    /**
     * Stop autoComplete Query in progress
     */
    fun stopAutoCompleteQuery() 

    /**
     * Fetch autocomplete data on the server
     *
     * @param params An autocomplete parameter object containing the required information to run the autocomplete query
     * @param callBack The call back to finalise and handle the request result
     */
    fun fetchAutoCompleteDataWith(params: AutoCompleteRequestParam, callBack: AutocompleteRequestCallBack?) 

}
