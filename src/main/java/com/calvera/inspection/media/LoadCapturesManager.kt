/*
 * Queues media files and loads their captures one at a time through LoadCaptureTask, which reports
 * back here. mediaLoadingDone answers the head entry's delegate with its index, drops that entry
 * and loads the next, until the queue is empty. stopLoading cancels the running task but keeps the
 * queue.
 */
package com.calvera.inspection.media

import android.content.Context

import com.calvera.inspection.module.observation.details.MediaFileData

/**
 * A Manager class that keeps track of all the files that needs to be loaded
 * and loads their captures one after another
 */
class LoadCapturesManager(private val context: Context)
    : LoadCaptureTask.Response {

    private val data: ArrayList<MediaData> = ArrayList()
    private var currentTask: LoadCaptureTask? = null
    var isLoading = false

    /**
     * Needs a non-empty queue; a head that already holds a capture is answered at once without
     * starting a task.
     */
    private fun load() {
        if (data[0].capture != null) {
            mediaLoadingDone(data[0].capture, data[0].mediaFile)
        } else {
            val task = LoadCaptureTask(data[0].mediaFile, data[0].mediaFile.path, data[0].mediaFile.type, context, this)
            currentTask = task
            task.execute()
        }
    }

    fun addData(mediaFile: MediaFileData, index: Int, delegate: Response) {
        if (!data.any { it.mediaFile == mediaFile }) {
            val mediaData = MediaData(mediaFile, index, delegate)
            data.add(mediaData)
        }
    }

    /**
     * Answers for the head of the queue when the result belongs to it, then drops it and moves on to the next entry.
     */
    override fun mediaLoadingDone(capture: MediaCapture?, mediaFile: MediaFileData) {
        // A result for a file that is no longer at the head, such as one taken out by removeData,
        // is ignored, but the new head is still loaded.
        if (data.isNotEmpty() && data[0].mediaFile == mediaFile) {
            data[0].delegate.mediaLoadingDone(capture, mediaFile, data[0].index)
            data.removeAt(0)
        }
        if (data.size > 0) {
            load()
        } else {
            isLoading = false
            currentTask = null
        }
    }

    fun removeData(mediaFile: MediaFileData) {
        data.find { it.mediaFile == mediaFile }?.let {
            data.remove(it)
        }
    }

    fun startLoading() {
        if (data.size > 0 && !isLoading) {
            isLoading = true
            load()
        }
    }

    /**
     * Indices are positions in this list: files [a, b] get 0 and 1, but a file that is already
     * queued keeps its earlier index and delegate.
     */
    fun startLoadingData(mediaFiles: List<MediaFileData>, delegate: Response) {
        mediaFiles.mapIndexed { index, mediaFile ->
            addData(mediaFile, index, delegate)
        }
        startLoading()
    }

    fun stopLoading() {
        currentTask?.let {
            // Cancelling skips onPostExecute, so mediaLoadingDone is not called and the queue
            // waits for a later startLoading.
            it.cancel(true)
            isLoading = false
        }
    }

    inner class MediaData(internal var mediaFile: MediaFileData,
                          internal var index: Int,
                          internal var delegate: Response) {

        internal var capture: MediaCapture? = null
    }

    interface Response {
        fun mediaLoadingDone(captures: MediaCapture?, mediaFile: MediaFileData, index: Int)
    }
}
