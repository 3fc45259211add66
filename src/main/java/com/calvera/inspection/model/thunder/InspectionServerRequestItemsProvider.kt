/*
 * Bundles the config, credentials and optional managed-app-config providers that a
 * ServerRequestItemsProvider exposes.
 */
package com.calvera.inspection.model.thunder

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier
import com.calvera.lib.thunder.request.ManagedAppConfigProvider
import com.calvera.lib.thunder.request.ServerConfigProvider

/**
 * All three are var overrides, so callers can swap a provider after construction.
 */
class InspectionServerRequestItemsProvider(
        override var configProvider: ServerConfigProvider,
        override var credentialsProvider: ServerCredentialsSupplier,
        override var managedAppConfigProvider: ManagedAppConfigProvider?
) : ServerRequestItemsProvider
