/*
 * Receives a new auth key together with its expiry date and renewal key; none may be null.
 */
package com.calvera.lib.thunder.protocols.response

import java.util.Date

interface ServerCredentialsUpdater {
    fun update(authKey: String, authKeyExpirationDate: Date, renewalKey: String)
}
