package com.calvera.lib.thunder.response.odata

/**
 * Wrapper class used to return OData results
 */
public data class ODataResponseData(
    val deltaLink: String,
    val data: List<Map<String, Any?>>?,
    val hasMissingFields: Boolean
)
