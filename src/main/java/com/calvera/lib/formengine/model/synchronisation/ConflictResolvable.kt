/*
 * Exposes a nullable server id for matching local objects against server data.
 */
package com.calvera.lib.formengine.model.synchronisation

interface ConflictResolvable {
    val currentServerId: Int?
}
