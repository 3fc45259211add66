package com.calvera.inspection.media

import android.content.Context
import android.os.AsyncTask

import com.calvera.inspection.R
import com.calvera.inspection.module.observation.details.MediaFileData
import com.calvera.lib.media.pictures.Interruption

import java.lang.ref.WeakReference

/**
 * A simple [AsyncTask] that loads a [MediaCapture] in the background.
 * This task has a listener [Response] that can be set to listen to a response containing the loaded capture.
 * The context is only weakly referenced; if it is gone, no capture is loaded.
 */
class LoadCaptureTask(
        private val mediaFile: MediaFileData,
        private val mediaFilePath: String?,
        private val mediaFileType: Int?,
        context: Context,
        private val delegate: Response?
) : AsyncTask<Void, Void, MediaCapture>(), Interruption {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * This task is handed to MediaCaptureFactory as its Interruption; throwing here aborts loading
     * once cancel() has been called.
     */
    override fun interrupt() {
        if (isCancelled) {
            throw InterruptedException("Loading of capture file ${mediaFile.name} was cancelled")
        }
    }

    /**
     * Yields null when the context has already been collected, and that null is still passed on to
     * the delegate.
     */
    override fun doInBackground(vararg params: Void?): MediaCapture? =
            contextRef.get()?.let {
                // Thumbnail size in pixels, truncated from the dimension resource.
                val thumbnailSize = it.resources.getDimension(R.dimen.media_thumbnail_size).toInt()
                MediaCaptureFactory(thumbnailSize, it, this).loadCapture(mediaFilePath, mediaFileType)
            }

    /**
     * Not called after cancel(); AsyncTask calls onCancelled instead, so the delegate is never
     * told.
     */
    override fun onPostExecute(mediaCapture: MediaCapture?) {
        super.onPostExecute(mediaCapture)
        delegate?.mediaLoadingDone(mediaCapture, mediaFile)
    }

    /**
     * A simple response interface containing the loaded [MediaCapture]
     */
    interface Response {
        fun mediaLoadingDone(capture: MediaCapture?, mediaFile: MediaFileData)
    }
}
