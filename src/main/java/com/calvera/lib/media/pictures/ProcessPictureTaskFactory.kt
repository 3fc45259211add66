/*
 * Builds a ProcessPictureTask for one picture capture. The processing pipeline sits inside a
 * dagger Lazy, so its loader, rotation, annotator, compression and writer are built only when the
 * task asks for them. The task itself is handed into several of those parts.
 */
package com.calvera.lib.media.pictures

import android.content.Context
import android.graphics.Matrix
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import dagger.Lazy
import javax.inject.Provider

/** Builds the task that turns a picture capture into its annotated, thumbnail and sent files. */
object ProcessPictureTaskFactory {
    private const val THUMBNAIL_SIZE = 256
    private const val MAX_FILE_SIZE = 1_000_000
    private const val MAX_BITMAP_SIZE = 12_000_000L

    fun createInstance(context: Context, pictureCapture: ImageCapture): ProcessPictureTask {
        val filesResolver = MediaCaptureFilesResolver(context)
        // lateinit lets the Lazy's body refer to the task it is passed into. The body runs only
        // later, after task has been assigned, so reading it there does not throw.
        lateinit var task: ProcessPictureTask
        task = ProcessPictureTask(pictureCapture, Lazy<IProcessPicture> {
            // One dimensions reader is shared by the sampled options and the loader.
            val dimensionsReader = ImageDimensionsReader()
            // One writer is shared by the compression step and the pipeline.
            val fileWriter = BitmapFileWriter.create()
            ProcessPicture(
                filesResolver,
                THUMBNAIL_SIZE,
                ImageAnnotator(task),
                BitmapPictureLoader(task, BitmapSampledOptions(dimensionsReader, MAX_BITMAP_SIZE),
                    BitmapLoader(dimensionsReader, task, BitmapDecoder()),
                    BitmapPictureRotation(task, Provider { Matrix() }, BitmapTransform()), ImageRotationReader()),
                BitmapCompression(MAX_FILE_SIZE, fileWriter, task),
                fileWriter,
                task
            )
        }, filesResolver)
        return task
    }
}
