/*
 * Exposes one mutable authorizationkey string.
 */
package com.calvera.lib.thunder.request

interface ManagedAppConfigProvider {
    var authorizationkey: String
}
