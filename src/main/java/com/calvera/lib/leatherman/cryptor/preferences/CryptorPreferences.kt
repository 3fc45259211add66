/*
 * Contract for reading and writing string values stored under keys.
 */
package com.calvera.lib.leatherman.cryptor.preferences

interface CryptorPreferences {
    fun getString(key: String): String?
    fun putString(key: String, value: String)
}
