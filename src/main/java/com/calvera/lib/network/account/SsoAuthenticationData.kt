/*
 * Gson-mapped SSO tokens: the JSON names authKey, authKeyExpDate and renewalKey map to these
 * fields, and DateAdapter parses the expiry date.
 */
package com.calvera.lib.network.account

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SsoAuthenticationData(@SerializedName("authKey") var key: String? = null,
                                 @SerializedName("authKeyExpDate") @JsonAdapter(DateAdapter::class) var keyExpirationDate: Date? = null,
                                 @SerializedName("renewalKey") var renewalKey: String? = null)
