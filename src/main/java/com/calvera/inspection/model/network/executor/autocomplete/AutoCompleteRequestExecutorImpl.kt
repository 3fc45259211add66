/*
 * Sends autocomplete requests through a request wrapper. It forwards the records, typed as
 * searchables, or an error message to an optional callback.
 */
package com.calvera.inspection.model.network.executor.autocomplete

import com.calvera.inspection.model.jsonmodel.AutoCompleteRecordJSONModel
import com.calvera.inspection.model.network.executor.request.RequestWrapper
import com.calvera.lib.formengine.model.handler.AutocompleteRequestCallBack
import com.calvera.lib.formengine.model.search.Searchable

class AutoCompleteRequestExecutorImpl(private val requestWrapper: RequestWrapper<Array<AutoCompleteRecordJSONModel>>, private val callBack: AutocompleteRequestCallBack?) :
    AutoCompleteRequestExecutor {

  /** {@inheritDoc} */
  override fun execute() {
    // Cancels any earlier request before queuing the new one. With a null callback, results and
    // errors are discarded.
    requestWrapper.cancel()
    requestWrapper.enqueue({ result: Array<AutoCompleteRecordJSONModel> ->
      callBack?.onSuccess(result.map { it }.toTypedArray<Searchable>())
    }, { throwable: Throwable ->
      callBack?.onFailure(throwable.localizedMessage ?: "Unrecognizable error.")
    })
  }

  /** {@inheritDoc} */
  override fun cancel() {
    requestWrapper.cancel()
  }

}
