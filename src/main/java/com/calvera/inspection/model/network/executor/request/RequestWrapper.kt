/*
 * Uniform handle to send a request asynchronously or synchronously, or to cancel it.
 */
package com.calvera.inspection.model.network.executor.request

interface RequestWrapper<R> {
    fun enqueue(onSuccess: (R) -> Unit, onError: (Throwable) -> Unit): RequestWrapper<R>
    fun execute(): R
    fun cancel()
}
