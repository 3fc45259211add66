/*
 * Uses the appender provider to find the active log file and deletes the other files in its
 * folder.
 */
package com.calvera.inspection.module.logging

import java.io.File

import org.slf4j.LoggerFactory

class LogFileHandlerImpl(private val appenderProvider: FileAppenderProvider = FileAppenderProviderImpl()) : LogFileHandler {

    private companion object {
        private val LOG = LoggerFactory.getLogger("LogFileHandlerImpl")
    }

    /**
     * Keeps only the three listed names. walk also descends into subfolders, so their other files
     * are deleted too. If no appender is found, nothing is removed. The result of delete is not
     * checked.
     */
    override fun clearLogDirectory() {
        val logFile = logFile()

        val currentLogFiles = listOf("inspection_android_v2.log",
                "inspection_android_v2_1.log",
                "inspection_android_v2_2.log")

        logFile?.parentFile?.let {
            it.walk().forEach { file ->
                if (file.isFile && !currentLogFiles.contains(file.name)) {
                    LOG.debug("Remove file named ${file.name} from the log directory.")
                    file.delete()
                }
            }
        }
    }

    /**
     * Null when no file appender is configured.
     */
    override fun logFile(): File? {
        return appenderProvider.provide()?.let {
            LOG.debug("logFile name: ${it.file}")
            File(it.file)
        }
    }
}
