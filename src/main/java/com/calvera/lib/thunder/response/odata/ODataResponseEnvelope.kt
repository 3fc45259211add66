package com.calvera.lib.thunder.response.odata

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

/**
 * Helper class used to map an OData query response json
 */
public data class ODataResponseEnvelope(
    @SerializedName("@odata.deltaLink") val deltaLink: String,
    @SerializedName("value") val data: JsonArray?
)
