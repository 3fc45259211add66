/*
 * Declares the preference store the form engine needs: wiping every value and supplying database
 * key bytes.
 */
package com.calvera.lib.formengine.model.preferences

interface FormEnginePreferences {
    fun clear()
    fun getDatabaseKey(): ByteArray

}
