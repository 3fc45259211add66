/*
 * Locates the current log file and prunes its folder.
 */
package com.calvera.inspection.module.logging

import java.io.File

interface LogFileHandler {
    fun logFile(): File?
    fun clearLogDirectory()
}
