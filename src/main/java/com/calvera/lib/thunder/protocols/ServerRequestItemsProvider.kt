/*
 * Groups the credential, server configuration and optional managed app configuration sources that
 * requests read from; all three are mutable and can be swapped.
 */
package com.calvera.lib.thunder.protocols

import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier
import com.calvera.lib.thunder.request.ManagedAppConfigProvider
import com.calvera.lib.thunder.request.ServerConfigProvider

interface ServerRequestItemsProvider {
    var credentialsProvider: ServerCredentialsSupplier
    var configProvider: ServerConfigProvider
    var managedAppConfigProvider: ManagedAppConfigProvider?
}
