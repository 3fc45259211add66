/*
 * Abstracts how autocomplete executors are built, so AutoCompleteRequestHandler can be given
 * another provider that makes one executor per query from the arguments, context, page path and
 * optional callback.
 */
package com.calvera.inspection.module.mobileheader.formEngine

import android.content.Context
import com.calvera.inspection.model.jsonmodel.AutoCompleteArgument
import com.calvera.inspection.model.network.executor.autocomplete.AutoCompleteRequestExecutor
import com.calvera.lib.formengine.model.handler.AutocompleteRequestCallBack

interface AutoCompleteRequestExecutorProvider {
    fun provide(params: AutoCompleteArgument, context: Context, pageProvider: AutoCompletePageProvider, callBack: AutocompleteRequestCallBack?): AutoCompleteRequestExecutor
}
