/*
 * Credentials sent with a login request, with Gson field names matching the JSON keys.
 */
package com.calvera.lib.network.authentication

import com.google.gson.annotations.SerializedName

data class RequestAuthenticationData(
    @SerializedName("userid")
    var userid: String? = null,
    @SerializedName("guest")
    var guest: Boolean = false,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("renewalKey")
    var renewalKey: String? = null,
    @SerializedName("authKey")
    var authKey: String? = null,
    @SerializedName("otp")
    var otp: String? = null
) {
    /**
     * Builds a copy in which each secret field that is set is replaced by asterisks before
     * printing, so the user id and guest flag stay visible but the secrets do not.
     */
    fun toLoggableString(): String =
        copy(
            password = if (password != null) "*****" else null.toString(),
            renewalKey = if (renewalKey != null) "*****" else null.toString(),
            authKey = if (authKey != null) "*****" else null.toString(),
            otp = if (otp != null) "*****" else null.toString()
        ).toString()
}
