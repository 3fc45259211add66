/*
 * Contract for starting and cancelling a suggestions request, reporting through callBack.
 */
package com.calvera.inspection.module.observation.details

interface SuggestionsRequestExecutor
{
    var callBack: SuggestionsRequestExecutorImpl.GetSuggestionsRequestResultListener?

    fun cancel()

    fun execute()
}
