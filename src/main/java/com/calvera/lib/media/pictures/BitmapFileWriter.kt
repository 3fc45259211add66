/*
 * Writes a bitmap to a file in a given format and quality, reporting any failure as false rather
 * than throwing. Output streams come from an injected factory, and create() supplies the default
 * one.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import androidx.annotation.IntRange
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import org.slf4j.LoggerFactory

/**
 * API for writing bitmaps to files
 * @param fileOutputStreamFactory allows creating file output streams.
 */
class BitmapFileWriter internal constructor(
        val fileOutputStreamFactory: IFileOutputStreamFactory
) : IBitmapFileWriter {

    companion object {

        @JvmStatic
        fun create() = BitmapFileWriter(FileOutputStreamFactory())

        private val LOG = LoggerFactory.getLogger("BitmapFileWriter")
    }

    override fun writeBitmap(
            file: File,
            bitmap: Bitmap,
            @IntRange(from = 0, to = 100) quality: Int,
            format: Bitmap.CompressFormat
    ): Boolean {
        // Removes any earlier file first, so a write that fails to open its stream leaves no stale
        // content at that path.
        if (file.delete()) {
            LOG.debug("Overwriting file at $file")
        }
        try {
            // use closes the stream even on the early return; a false result from compress is
            // returned as is, and an IOException thrown while closing after compress is caught, so
            // the method returns false.
            fileOutputStreamFactory.outputStream(file).use { stream ->
                return bitmap.compress(format, quality, stream)
            }
        } catch (e: FileNotFoundException) {
            LOG.error("File at $file not found. ", e)
        } catch (e: IOException) {
            LOG.error("Error closing stream to annotated file $file. ", e)
        }
        return false
    }
}
