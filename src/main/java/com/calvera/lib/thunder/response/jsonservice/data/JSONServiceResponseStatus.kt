/*
 * Overall result flag of a service call, read by Gson from "OK" or "KO".
 */
package com.calvera.lib.thunder.response.jsonservice.data

import com.google.gson.annotations.SerializedName

enum class JSONServiceResponseStatus(val value: String) {
    @SerializedName("OK")
    OK("ok"),

    @SerializedName("KO")
    KO("ko")
}
