/*
 * Runs picture processing jobs keyed by capture identifier and reports their progress to bound
 * listeners. Callers start it through ProcessingHandler with an identifier and a capture, and
 * onStartCommand sends a non-null capture to addMediaCapture and a null one to deleteMediaCapture.
 * An image capture gets a ProcessPictureTask whose success or error callback removes the entry,
 * notifies listeners and stops the service once the map is empty. Bound clients use
 * MediaServiceBinder to ask whether an identifier is still in progress and to add or remove
 * listeners.
 */
package com.calvera.lib.media

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.pictures.ProcessPictureTask
import com.calvera.lib.media.pictures.ProcessPictureTaskFactory
import org.slf4j.LoggerFactory
import java.util.UUID

class MediaService : Service(), ProcessPictureTask.OnPicturesProcessedListener {

    /**
     * One pending task per identifier; presence in this map is what isProcessing reports.
     */
    private val tasks = mutableMapOf<UUID, ProcessPictureTask>()
    private val onMediaProcessingStateChangeListeners = mutableListOf<OnMediaProcessingStateChangeListener>()

    private fun addMediaCapture(identifier: UUID, mediaCapture: IMediaCapture) {
        if (mediaCapture is ImageCapture) {
            val task = ProcessPictureTaskFactory.createInstance(this, mediaCapture)
            task.onPicturesProcessedListener = this
            // A repeated identifier replaces the old task, which is detached and cancelled so its
            // late callback cannot remove the new entry.
            val previous = tasks.put(identifier, task)
            if (previous != null) {
                previous.onPicturesProcessedListener = null
                previous.cancel(false)
            }
            // Listeners hear of the new work before the task starts.
            notifyOnMediaUpdateListener(identifier)
            task.execute()
        } else if (tasks.isEmpty()) {
            stopSelf()
        }
    }

    /**
     * Drops the identifier's work: the task is detached from this service, cancel(false) is called
     * on it, and the service stops if nothing remains.
     */
    private fun deleteMediaCapture(identifier: UUID) {
        val task = tasks.remove(identifier)
        if (task != null) {
            task.onPicturesProcessedListener = null
            task.cancel(false)
        }
        if (tasks.isEmpty()) {
            stopSelf()
        }
    }

    private fun notifyOnMediaErrorUpdateListener(identifier: UUID) {
        for (onMediaProcessingStateChangeListener in onMediaProcessingStateChangeListeners) {
            onMediaProcessingStateChangeListener.onMediaProcessingStateError(identifier)
        }
    }

    private fun notifyOnMediaUpdateListener(identifier: UUID) {
        for (onMediaProcessingStateChangeListener in onMediaProcessingStateChangeListeners) {
            onMediaProcessingStateChangeListener.onMediaProcessingStateChanged(identifier)
        }
    }

    private fun onPictureProcessComplete(task: ProcessPictureTask, identifier: UUID) {
        task.onPicturesProcessedListener = null
        tasks.remove(identifier)
        if (tasks.isEmpty()) {
            stopSelf()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return MediaServiceBinder()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are detached so tasks still running cannot call back into the destroyed
        // service; the tasks are not cancelled.
        if (!tasks.isEmpty()) {
            LOG.warn("Service is being destroyed even though tasks are still processing media!!!")
            for (task in tasks.values) {
                task.onPicturesProcessedListener = null
            }
            tasks.clear()
        }
    }

    override fun onPictureError(task: ProcessPictureTask, identifier: UUID) {
        LOG.error("Received notification that processing throw exception for picture at $identifier")
        // Cleanup runs before the notice, so a listener that checks isProcessing already sees the
        // identifier as finished.
        onPictureProcessComplete(task, identifier)
        notifyOnMediaErrorUpdateListener(identifier)
    }

    override fun onPictureProcessed(task: ProcessPictureTask, identifier: UUID) {
        LOG.debug("Received notification that processing done for picture at $identifier")
        onPictureProcessComplete(task, identifier)
        notifyOnMediaUpdateListener(identifier)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val identifier = UUID.fromString(intent.getStringExtra(START_EXTRA_IDENTIFIER))
        // A missing capture extra yields null, which setMediaCapture treats as a deletion.
        val mediaCapture = intent.getParcelableExtra<IMediaCapture>(START_EXTRA_CAPTURE)
        setMediaCapture(identifier, mediaCapture)
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // the process is killed.
        return Service.START_NOT_STICKY
    }

    fun setMediaCapture(identifier: UUID, capture: IMediaCapture?) {
        if (capture == null) {
            deleteMediaCapture(identifier)
        } else {
            addMediaCapture(identifier, capture)
        }
    }

    class ProcessingHandler(val context: Context) {
        /**
         * Passing null as the capture asks the service to drop that identifier's task.
         */
        fun processMediaCapture(identifier: UUID, capture: IMediaCapture?) {
            val intent = Intent(context, MediaService::class.java)
            intent.putExtra(START_EXTRA_IDENTIFIER, identifier.toString())
            intent.putExtra(START_EXTRA_CAPTURE, capture)
            context.startService(intent)
        }
    }

    inner class MediaServiceBinder : Binder(), MediaProcessingConnection.IProvider {
        override fun isProcessing(identifier: UUID): Boolean {
            return tasks.containsKey(identifier)
        }

        override fun registerOnMediaProcessingStateChangeListener(
            onMediaProcessingStateChangeListener: OnMediaProcessingStateChangeListener
        ) {
            onMediaProcessingStateChangeListeners.add(onMediaProcessingStateChangeListener)
        }

        override fun unregisterOnMediaProcessingStateChangeListener(
            onMediaProcessingStateChangeListener: OnMediaProcessingStateChangeListener
        ) {
            onMediaProcessingStateChangeListeners.remove(onMediaProcessingStateChangeListener)
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("MediaService")

        /**
         * Intent extra keys shared by ProcessingHandler and onStartCommand.
         */
        const val START_EXTRA_CAPTURE = "capture"
        const val START_EXTRA_IDENTIFIER = "identifier"
    }
}
