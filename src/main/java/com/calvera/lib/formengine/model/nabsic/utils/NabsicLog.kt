/*
 * Holds the engine's log tag and a debug helper that works out indentation from a depth value.
 */
package com.calvera.lib.formengine.model.nabsic.utils

import app.realm.proxy.AppHelpers

class NabsicLog {
    fun logDebug(message: String, depth: Int) {
        if (depth > 0) {
            var indent = ""
            // For a positive depth, AppHelpers.concatTwoStrings is called with the indent and two
            // spaces once per level.
            for (i in 0 until depth) {
                indent = AppHelpers.concatTwoStrings(indent, "${"  "}")
            }
        }
    }

    companion object {
        const val TAG = "NabsicEngine"
    }
}
