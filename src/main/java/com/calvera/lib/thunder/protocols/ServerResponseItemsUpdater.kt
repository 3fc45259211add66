/*
 * Pairs the credential and configuration updaters that response handling writes new values into.
 */
package com.calvera.lib.thunder.protocols

import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater
import com.calvera.lib.thunder.protocols.response.ServerCredentialsUpdater

interface ServerResponseItemsUpdater {
    val credentialsUpdater: ServerCredentialsUpdater
    val configUpdater: ServerConfigUpdater
}
