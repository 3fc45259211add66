package com.calvera.lib.thunder.response.odata

import com.calvera.lib.thunder.response.jsonservice.JsonResultHolder
import com.google.gson.annotations.SerializedName

/**
 * Helper class used to map an OData metadata response json
 */
data class ODataMetadataResponseEnvelope<T>(
    @SerializedName("data") var holder: JsonResultHolder? = null
) {

    val data: T?
        get() {
            val result = holder?.result
            // Unchecked cast, so a result of another type fails only where the caller uses it.
            return if (result != null) result as T else null
        }
}
