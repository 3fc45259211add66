/*
 * Declares the autocomplete request contract: an asynchronous send that reports through callbacks
 * and returns a RequestHandler, and a blocking send that may throw.
 */
package com.calvera.lib.thunder.request.autocomplete

import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.response.jsonservice.autocomplete.AutocompleteResponseData

/**
 * AutocompleteServiceRequest defines the interface for autocomplete request.
 */
interface AutocompleteServiceRequest {
    fun send(successCallback: (AutocompleteResponseData?) -> Unit, errorCallback: (Exception) -> Unit): RequestHandler

    @Throws(Exception::class)
    fun send(): AutocompleteResponseData?
}
