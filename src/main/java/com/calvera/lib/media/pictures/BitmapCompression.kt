package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import java.io.File
import java.io.IOException
import org.slf4j.LoggerFactory

/**
 * A class that allows compressing a bitmap so that it will occupy less memory and disk space.
 */
internal class BitmapCompression(
        val maxFileSize: Int,
        val bitmapFileWriter: IBitmapFileWriter,
        val interruption: Interruption
) : IBitmapCompression {

    @Throws(InterruptedException::class, IOException::class)
    override fun compressImage(bitmap: Bitmap, file: File) {
        if (file.delete()) {
            LOG.debug("Deleted previously merged picture file at ${file.absolutePath} before recreating it")
        }

        var qualityFactor = 100

        // Writes at quality 100, 98, 96 and so on until the file is no larger than maxFileSize or
        // quality 0 has been written; at least one write always happens.
        do {
            compressImage(bitmap, file, qualityFactor)
            val fileSize = file.length()
            LOG.debug("Compressed file size: ${fileSize}b")
            qualityFactor -= 2
        } while (fileSize > maxFileSize && qualityFactor >= 0)

        // Undoes the last decrement so the log shows the quality of the file that was kept.
        qualityFactor += 2

        LOG.debug("Compressed ${BitmapUtils.bitmapSize(bitmap)}b bitmap with $qualityFactor% quality factor " +
                " to obtain ${file.length()}b file which will be sent to server")
    }

    @Throws(InterruptedException::class, IOException::class)
    private fun compressImage(bitmap: Bitmap, annotatedFileUri: File, qualityFactor: Int) {
        // Checked before every write so a cancelled compression stops between attempts.
        interruption.interrupt()
        LOG.debug("Compressing image with $qualityFactor% quality factor")
        if (!bitmapFileWriter.writeBitmap(annotatedFileUri, bitmap, qualityFactor)) {
            throw IOException("Bitmap compression failed.")
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("BitmapCompression")
    }
}
