/*
 * Factory contract that builds a suggestions executor from request arguments, a context and a page
 * provider.
 */
package com.calvera.inspection.module.observation.details

import android.content.Context
import com.calvera.inspection.model.jsonmodel.GetSuggestionsArgument
import com.calvera.inspection.utils.InspectionPageProvider

interface SuggestionsRequestExecutorProvider
{
    fun provide(params: GetSuggestionsArgument, context: Context, pageProvider: InspectionPageProvider): SuggestionsRequestExecutor
}
