/*
 * Contract for reading an app identifier and for creating a new one.
 */
package com.calvera.inspection.injections.preferences

import android.content.Context

interface AppIdentifierHandler {
    fun id(context: Context): String
    fun create(): String
}
