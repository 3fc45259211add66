/*
 * Contract for turning a response and its body into a typed item, either through success and error
 * callbacks with a Boolean result, or by returning it synchronously.
 */
package com.calvera.lib.thunder.response

interface ResponseHandler {
    fun <T> handle(response: Response?, data : ByteArray?, uniqueId : String,  responseClass: Class<T>, successCallback: (item: T?) -> Unit, errorCallback: (e: Exception) -> Unit) : Boolean
    fun <T> handleSync(response: Response?, data : ByteArray?, uniqueId : String,  responseClass: Class<T>) : T?
}
