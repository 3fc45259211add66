/*
 * Download inputs; by default they sort by Id, have no skip token and a top of 10000.
 */
package com.calvera.lib.thunder.request.odata

public data class ODataDownloadData constructor(
    val dataRef: String,
    val fields: List<String>,
    val sortQuery: String = "Id",
    val skipToken: Int? = null,
    val top: Int = 10000
)
