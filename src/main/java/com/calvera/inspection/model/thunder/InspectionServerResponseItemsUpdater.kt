/*
 * Pairs a config updater with a credentials updater, such as InspectionServerCredentialsUpdater,
 * as the read-only items a ServerResponseItemsUpdater exposes.
 */
package com.calvera.inspection.model.thunder

import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater
import com.calvera.lib.thunder.protocols.response.ServerCredentialsUpdater

class InspectionServerResponseItemsUpdater(
        override val configUpdater: ServerConfigUpdater,
        override val credentialsUpdater: ServerCredentialsUpdater
) : ServerResponseItemsUpdater
