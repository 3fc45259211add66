/*
 * Bundles the inputs of one autocomplete query: filter text, paging by offset with a limit that
 * defaults to 50, plus field, page and form context.
 */
package com.calvera.lib.formengine.model.autocomplete

import android.content.Context

data class AutoCompleteRequestParam(
    val fieldXmlInfo: String,
    val pageXmlPath: String,
    val filter: String,
    val offset: Int,
    val inContext: Context,
    val inputMode: String,
    val recordId: Int?,
    val limit: Int = 50,
    val formContext: Map<String, Any?>
)
