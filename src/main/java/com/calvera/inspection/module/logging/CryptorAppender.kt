/*
 * Writes logback rolling log files through an encrypting stream instead of a plain file stream.
 * openFile turns a relative name into a path under the DATA_DIR context property and creates any
 * missing parent folders. Then, under the appender lock, it sets the output stream to a
 * CryptorOutputStream that wraps a FileOutputStream.
 */
package com.calvera.inspection.module.logging

import android.content.Context

import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.util.EnvUtil
import ch.qos.logback.core.util.FileUtil

import com.calvera.inspection.Inspection
import com.calvera.lib.leatherman.cryptor.stream.CryptorOutputStream

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class CryptorAppender : RollingFileAppender<Any>() {

    /**
     * Returns null when the application has no context, and openFile then sets a null stream.
     */
    private fun createEncryptedOutputStream(file: File, append: Boolean): OutputStream? {
        val context: Context? = Inspection.app.applicationContext
        return if (context != null) {
            val outputStream = FileOutputStream(file, append)
            CryptorOutputStream(outputStream, context, "com.calvera.inspection.module.security.AppCryptorKeys.appLogKeyAlias")
        } else null
    }

    private fun getAbsoluteFilePath(filename: String): String {
        // Outside Android every name counts as absolute and is used unchanged.
        val isAbsolute = if (EnvUtil.isAndroidOS()) File(filename).isAbsolute else true
        return if (isAbsolute) {
            filename
        } else {
            FileUtil.prefixRelativePath(context.getProperty("DATA_DIR"), filename)
        }
    }

    /**
     * A null name returns false and opens nothing. A failure to create parent folders is only
     * reported, and true is still returned.
     */
    override fun openFile(filename: String?): Boolean {
        return filename?.let {
            val absoluteFilePath = getAbsoluteFilePath(filename = it)

            // Holds the lock that logback's own writes also take, so the stream is not swapped in
            // the middle of a write.
            synchronized(lock) {
                val file = File(absoluteFilePath)
                if (!FileUtil.createMissingParentDirectories(file)) {
                    addError("Failed to create parent directories for [${file.absolutePath}]")
                }

                // The log file is written through an encrypting stream
                outputStream = createEncryptedOutputStream(file, append)
            }
            true
        } ?: false
    }
}
