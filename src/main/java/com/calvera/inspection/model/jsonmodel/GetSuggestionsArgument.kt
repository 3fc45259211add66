/*
 * Suggestions request arguments: filter text, a record limit and offset, a records list and an
 * optional language that defaults to null.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class GetSuggestionsArgument(

        @SerializedName("filter")
        val filter: String,

        @SerializedName("recordLimit")
        val recordLimit: Long,

        @SerializedName("recordOffset")
        val recordOffset: Long,

        @SerializedName("records")
        val records: List<Long>,

        @SerializedName("language")
        val language: String? = null

) : JSONServiceEncodableParams {

    /**
     * Declared in the body, so context stays out of the generated equals, hashCode, toString and
     * copy.
     */
    override var context: JsonObject? = null

}
