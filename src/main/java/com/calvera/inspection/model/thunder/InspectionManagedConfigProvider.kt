/*
 * Holds a mutable authorization key for the ManagedAppConfigProvider interface.
 */
package com.calvera.inspection.model.thunder

import com.calvera.lib.thunder.request.ManagedAppConfigProvider

class InspectionManagedConfigProvider(
    override var authorizationkey: String
) : ManagedAppConfigProvider
