/*
 * Runs picture processing for one ImageCapture on an AsyncTask background thread and reports the
 * outcome to an optional listener on the main thread. The task implements Interruption: interrupt
 * throws once the task is cancelled, so anything that checks it stops at its next check.
 * Cancelling deletes the capture's supporting files and its capture file. IProcessPicture is
 * resolved lazily, only when background work starts.
 */
package com.calvera.lib.media.pictures

import android.os.AsyncTask

import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver

import dagger.Lazy

import java.util.UUID

import javax.inject.Inject

import org.slf4j.LoggerFactory

class ProcessPictureTask @Inject constructor(
    private val pictureCapture: ImageCapture,
    private val processPicture: Lazy<IProcessPicture>,
    private val filesResolver: MediaCaptureFilesResolver
) : AsyncTask<Void?, Void?, ProcessPictureTask.ProcessPictureResult>(), Interruption {

    var onPicturesProcessedListener: OnPicturesProcessedListener?= null

    public override fun doInBackground(vararg voids: Void?): ProcessPictureResult {
        try {
            val processPicture = processPicture.get()
            processPicture.processPicture(pictureCapture)
        }
        catch (e: Exception) {
            LOG.info("Interrupting picture processing task. ", e)
            return ProcessPictureResult(pictureCapture.identifier, e)
        }
        return ProcessPictureResult(pictureCapture.identifier, null)
    }

    public override fun onPostExecute(result: ProcessPictureResult) {
        super.onPostExecute(result)
        // A non-null exception routes to onPictureError; with no listener set, the result is
        // dropped.
        if (result.exception != null) {
            val listener = onPicturesProcessedListener
            if (listener != null) {
                listener.onPictureError(this, result.identifier)
            }
        }
        else {
            val listener = onPicturesProcessedListener
            if (listener != null) {
                listener.onPictureProcessed(this, result.identifier)
            }
        }
    }

    @Throws(InterruptedException::class)
    override fun interrupt() {
        if (isCancelled) {
            throw InterruptedException("Processing of picture $pictureCapture was cancelled")
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so no listener callback
     * fires for a cancelled task.
     */
    public override fun onCancelled() {
        super.onCancelled()
        // delete all files under this picture capture
        val files = filesResolver.getSupportingFiles(pictureCapture)
        // Delete results are ignored, so files that can't be deleted stay on disk.
        files.map { file -> file.delete() }
        // delete capture file
        filesResolver.getCaptureFile(pictureCapture).delete()
    }

    data class ProcessPictureResult(
        val identifier: UUID,
        val exception: Exception?
    )

    interface OnPicturesProcessedListener {
        fun onPictureProcessed(
            task: ProcessPictureTask,
            identifier: UUID
        )

        fun onPictureError(
            task: ProcessPictureTask,
            identifier: UUID
        )
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("ProcessPictureTask")
    }
}
