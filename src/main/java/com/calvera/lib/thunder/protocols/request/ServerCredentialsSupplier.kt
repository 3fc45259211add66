/*
 * Supplies a required user id and optional auth key, renewal key, key expiry date, password and
 * otp.
 */
package com.calvera.lib.thunder.protocols.request

import java.util.Date

interface ServerCredentialsSupplier {
    val userId:String
    val authKey: String?
    val renewalKey: String?
    val authKeyExpirationDate: Date?
    val password: String?
    val otp: String?
}
