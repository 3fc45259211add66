/*
 * Holds SSO credentials that Gson maps from JSON: an auth key, its expiry date parsed through
 * DateAdapter, a renewal key and a one-time password.
 */
package com.calvera.inspection.module.account

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * If no expiry is passed to the constructor, it defaults to the moment of construction rather than
 * null.
 */
data class SsoAuthenticationData(
    @SerializedName("authKey")
    var key: String? = null,

    @JsonAdapter(DateAdapter::class)
    @SerializedName("authKeyExpDate")
    var keyExpirationDate: Date? = Date(), // Defaults to the current date

    @SerializedName("renewalKey")
    var renewalKey: String? = null,

    @SerializedName("otp")
    val otp: String? = null
)
