/*
 * Holds the authentication section of a JSON service request and picks which single credential to
 * send next to the user id. create reads a ServerCredentialsSupplier and fills exactly one of
 * password, otp, renewalKey or authKey, throwing when none applies; loggable returns a copy with
 * set secrets masked.
 */
package com.calvera.lib.thunder.request.data

import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier
import com.google.gson.annotations.SerializedName
import java.util.Date

@Suppress("ConstructorParameterNaming")
data class JSONServiceRequestAuthenticationBlob(
    @SerializedName("userid")
    var userId: String,

    @SerializedName("password")
    var password: String? = null,

    @SerializedName("otp")
    var otp: String? = null,

    @SerializedName("authKey")
    var authKey: String? = null,

    @SerializedName("renewalKey")
    var renewalKey: String? = null
) {
    class AuthenticationBlobIncorrectConfiguration : Exception()

    companion object {
        private const val Obfuscated = "******"
        private const val ThreeDays = 259200

        @Throws(AuthenticationBlobIncorrectConfiguration::class)
        fun create(credentialsProvider: ServerCredentialsSupplier): JSONServiceRequestAuthenticationBlob {

            val userId = credentialsProvider.userId

            // Precedence is password, then otp, then a renewal when the auth key is near expiry,
            // then authKey; each let yields null to fall through to the next branch.
            return credentialsProvider.password?.let {
                JSONServiceRequestAuthenticationBlob(
                    userId = userId,
                    password = it
                )
            } ?: credentialsProvider.otp?.let {
                JSONServiceRequestAuthenticationBlob(
                    userId = userId,
                    otp = it
                )
            } ?: credentialsProvider.authKeyExpirationDate?.let {
                val authKeyExpirationDate: Long = it.time
                // ThreeDays is in seconds, Date.time in milliseconds
                if (Date().time >= authKeyExpirationDate - ThreeDays * 1000L) {
                    JSONServiceRequestAuthenticationBlob(
                        userId = userId,
                        renewalKey = credentialsProvider.renewalKey
                    )
                } else {
                    null
                }
            } ?: credentialsProvider.authKey?.let {
                JSONServiceRequestAuthenticationBlob(
                    userId = userId,
                    authKey = it
                )
            } ?: throw AuthenticationBlobIncorrectConfiguration()
        }
    }

    /**
     * Masks only fields that are set, so nulls stay null and a log still shows which credential
     * kind was sent; the copy's fields are reassigned, leaving this instance unchanged.
     */
    fun loggable(): JSONServiceRequestAuthenticationBlob {
        val blob = this.copy()

        blob.password?.let { blob.password = Obfuscated }
        blob.otp?.let { blob.otp = Obfuscated }
        blob.authKey?.let { blob.authKey = Obfuscated }
        blob.renewalKey?.let { blob.renewalKey = Obfuscated }

        return blob
    }
}
