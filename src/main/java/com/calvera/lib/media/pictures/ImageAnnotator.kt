package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import java.io.File
import java.io.FileNotFoundException
import org.slf4j.LoggerFactory

class ImageAnnotator(val interruption: Interruption) {
    companion object {
        private val LOG = LoggerFactory.getLogger("ImageAnnotator")
    }

    @Throws(InterruptedException::class)
    fun drawAnnotations(pictureBitmap: Bitmap, annotations: Iterable<File>, rotation: Int) {
        // Kept across iterations and passed as inBitmap, so each layer decodes into the previous
        // layer's memory instead of a new allocation.
        var annotationsBitmap: Bitmap? = null
        for (annotation: File in annotations) {
            try {
                annotationsBitmap = loadAnnotationsBitmap(annotation, annotationsBitmap)
            } catch (e: FileNotFoundException) {
                LOG.warn(
                        "Unable to load annotation file at ${annotation.path}. " +
                                "Skipping annotations layer processing. ", e)
                // A missing layer is skipped. annotationsBitmap keeps its last value and is reused
                // for the next load.
                continue
            }

            // Each layer is drawn right after loading, because the next load may overwrite this
            // bitmap's pixels.
            drawAnnotationsBitmap(pictureBitmap, annotationsBitmap, rotation)
        }
    }

    /**
     * Loads the annotations image file into a bitmap
     *
     * @param annotationsFile bitmap file
     * @param canvas canvas to render the image contents to
     * @return the loaded annotations bitmap
     */
    private fun loadAnnotationsBitmap(annotationsFile: File, canvas: Bitmap?) : Bitmap {
        interruption.interrupt()
        val opts = BitmapFactory.Options()
        // Null on the first call means a fresh allocation. Reuse needs a mutable target with
        // enough capacity.
        opts.inBitmap = canvas
        opts.inMutable = true
        val annotations = BitmapLoader.create(interruption).load(annotationsFile, opts)
        return annotations
    }

    /**
     * Draw the annotation bitmap onto the picture's bitmap
     *
     * @param pictureBitmap picture's bitmap to draw the annotations into
     * @param annotationsBitmap annotations bitmap to draw over the picture
     * @param rotation rotation degrees to apply on the annotations bitmap when drawing
     * @throws InterruptedException in case the operation was interrupted
     */
    private fun drawAnnotationsBitmap(pictureBitmap: Bitmap, annotationsBitmap: Bitmap, rotation: Int) {
        interruption.interrupt()
        val annotationsMatrix = AnnotationTransform.Calculator(rotation)
                .calculateTransform(annotationsBitmap, pictureBitmap)
        val matrix = Matrix()
        annotationsMatrix.getMatrix(matrix)
        // Draws in place, so pictureBitmap must be mutable and is changed for the caller.
        val draw = Canvas(pictureBitmap)
        draw.drawBitmap(annotationsBitmap, matrix, null)
    }
}
