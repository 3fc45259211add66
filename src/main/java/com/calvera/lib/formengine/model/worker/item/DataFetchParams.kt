/*
 * Holds a data reference, the fields to fetch and optional query and paging values.
 */
package com.calvera.lib.formengine.model.worker.item

data class DataFetchParams(
    val dataRef: String,
    val fields: List<String>,
    var query: String? = null,
    var skipToken: String? = null,
    var top: Int? = null,
)
