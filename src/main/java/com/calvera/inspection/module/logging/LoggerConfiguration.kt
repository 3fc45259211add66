/*
 * Reloads the logging setup using an Android context.
 */
package com.calvera.inspection.module.logging

import android.content.Context

interface LoggerConfiguration {
    fun reload(context: Context)
}
