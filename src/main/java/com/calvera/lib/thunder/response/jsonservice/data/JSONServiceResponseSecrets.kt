/*
 * Holds the authentication secrets that Gson reads from a service response: an auth key, its
 * expiry date parsed through DateAdapter, and a renewal key. loggable() gives a log-ready copy.
 */
package com.calvera.lib.thunder.response.jsonservice.data

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

@Suppress("ClassNaming", "DataClassContainsFunctions")
data class JSONServiceResponseSecrets(

        @SerializedName("authKey")
        var authKey: String,

        @SerializedName("authKeyExpDate")
        @JsonAdapter(DateAdapter::class)
        var authKeyExpirationDate: Date,

        @SerializedName("renewalKey")
        var renewalKey: String

) {
    /**
     * Returns a new copy with both keys replaced by the companion mask string. The original object
     * and the expiry date stay unchanged.
     */
    fun loggable(): JSONServiceResponseSecrets {
        return copy(
                authKey = obfuscated,
                renewalKey = obfuscated
        )
    }

    companion object {
        const val obfuscated = "******"
    }
}
