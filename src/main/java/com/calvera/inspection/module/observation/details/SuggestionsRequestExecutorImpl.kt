/*
 * Runs a suggestions request through a RequestWrapper and forwards the outcome to whatever
 * callBack is set when the response arrives. Each execute first cancels the wrapper's previous
 * call before enqueuing a new one. If callBack is null, the result is dropped.
 */
package com.calvera.inspection.module.observation.details

import com.calvera.inspection.model.jsonmodel.AutoCompleteRecord
import com.calvera.inspection.model.network.executor.request.RequestWrapper

class SuggestionsRequestExecutorImpl(private val requestWrapper: RequestWrapper<Array<AutoCompleteRecord>>) : SuggestionsRequestExecutor
{
    override var callBack: GetSuggestionsRequestResultListener? = null

    override fun cancel()
    {
        requestWrapper.cancel()
    }

    override fun execute()
    {
        requestWrapper.cancel()

        requestWrapper.enqueue(
            {
                callBack?.onRequestSuccess(it)
            },
            {
                callBack?.apply {
                    // A failure without a localized message reports a fixed fallback text instead.
                    onRequestFailure(it.localizedMessage ?: "Unrecognizable error.")
                }
            }
        )
    }

    interface GetSuggestionsRequestResultListener
    {
        fun onRequestSuccess(result: Array<AutoCompleteRecord>?)

        fun onRequestFailure(error: String)
    }
}
