/*
 * Maps each media capture to a file inside one private app directory, naming files after the
 * capture's name or file name with fixed suffixes for the original, annotated, thumbnail and
 * per-layer annotation images. The directory is resolved lazily on first use and then reused by
 * every getter, so the first call to any getter may throw IOException.
 */
package com.calvera.lib.media.model

import android.content.Context
import java.io.File
import java.io.IOException
import javax.inject.Inject

class MediaCaptureFilesResolver @Inject constructor(
    val context: Context
) {

    companion object {
        const val DIR_MEDIA = "media"
    }

    /**
     * Getting the directory also checks that it exists; if it is still absent and mkdir fails,
     * this throws IOException and no path is returned.
     */
    val mediaDirectory by lazy {
        context.getDir(DIR_MEDIA, Context.MODE_PRIVATE).also { mediaDir ->
            if (mediaDir.exists() || mediaDir.mkdir()) Unit
            else throw IOException("Unable to create media directory")
        }
    }

    fun getCaptureFile(capture: IMediaCapture) = File(mediaDirectory, capture.fileName)

    fun getThumbnailFile(capture: IMediaCapture) = File(mediaDirectory, "${capture.name}__THUMBNAIL.jpg")
    fun getPictureFile(capture: IMediaCapture) = File(mediaDirectory, "${capture.name}__ORIGINAL.jpg")

    fun getPictureFile(capture: ImageCapture) = File(mediaDirectory, "${capture.name}__ORIGINAL.jpg")
    fun getAnnotatedPictureFile(capture: ImageCapture) = File(mediaDirectory, "${capture.name}__ANNOTATED.png")

    fun getAnnotationFile(capture: ImageCapture, annotationLayer: AnnotationLayer): File {
        // The layer must already be in the capture's list; if it is missing, indexOf returns -1
        // and the method throws IllegalArgumentException.
        val annotationLayerIndex = capture.annotationsLayers.indexOf(annotationLayer)
        if (annotationLayerIndex == -1) {
            throw IllegalArgumentException("annotation not added to capture $annotationLayer $capture")
        }
        return getAnnotationFile(capture, annotationLayerIndex)
    }
    fun getAnnotationFiles(capture: ImageCapture) = capture.annotationsLayers.indices.map {
        getAnnotationFile(capture, it)
    }

    /**
     * Files come in a fixed order: original, annotated, then one per layer. For example, a capture
     * with two layers gives four files, ending in name__ANNOTATION_0.png and
     * name__ANNOTATION_1.png.
     */
    fun getSupportingFiles(capture: ImageCapture) = sequence {
        yield(getPictureFile(capture))
        yield(getAnnotatedPictureFile(capture))

        yieldAll(getAnnotationFiles(capture))

    }.toList()
    private fun getAnnotationFile(capture: ImageCapture, layerIndex: Int) =
        File(mediaDirectory, "${capture.name}__ANNOTATION_$layerIndex.png")


}
