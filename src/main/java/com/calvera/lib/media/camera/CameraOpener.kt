package com.calvera.lib.media.camera

import android.hardware.Camera
import android.os.AsyncTask
import org.slf4j.LoggerFactory

/**
 * Class opening the camera asynchronously, allowing listeners to
 * be notified as soon as the camera is ready without having to manage
 * the concurrence between them (only 1 open task is launched for all listeners).
 */
object CameraOpener {

    /**
     * The logger is named after the simple class name.
     */
    private val LOG = LoggerFactory.getLogger(CameraOpener.javaClass.simpleName)!!

    private var camera: Camera? = null

    private var openTask: CameraOpenTask? = null
    /**
     * Read when an open task finishes: true keeps and publishes the camera, false releases it at
     * once.
     */
    private var isOpeningCamera = false

    val observable = CameraObservable()

    private fun openCamera(): Camera {
        val camera = Camera.open()
        LOG.debug("Opened $camera")
        return camera
    }

    private fun releaseCamera(camera: Camera?) {
        if (camera == null) {
            LOG.debug("Weird, camera is null. I guess we won't be closing it then.")
            return
        }
        // Each step has its own try, so a failure in one still lets the later steps and release()
        // run.
        try {
            camera.stopPreview()
        } catch (e: Exception) {
            LOG.info("Exception when stopping camera preview. ", e)
        }

        try {
            camera.setPreviewCallback(null)
        } catch (e: Exception) {
            LOG.info("Exception when clearing camera preview callback. ", e)

        }

        try {
            camera.release()
        } catch (e: Exception) {
            LOG.info("Exception when releasing camera. ", e)
        }
        LOG.debug("Closed " + camera!!)
    }

    private fun setCamera(camera: Camera?) {
        this.camera = camera
    }

    /**
     * If the camera is not open yet, starts opening it (unless an open task is already running)
     * and registers the given [listener] to be notified as soon as it is open.
     *
     * @param listener A [CameraOpener.OnCameraOpenListener] instance to be notified
     * as soon as the camera becomes open. Can be null.
     * @return The actual camera if it is already opened.
     * null if camera is still opening.
     */
    fun getCamera(listener: CameraOpener.OnCameraOpenListener?): Camera? {
        // Set on every call, even when the camera is already open, so that a getCamera after
        // release() keeps the result of a task still in flight.
        isOpeningCamera = true

        if (camera == null) {
            // A missing task counts as FINISHED, so the first call always starts one; while one is
            // RUNNING, callers only join the observers.
            if (openTask?.status ?: AsyncTask.Status.FINISHED != AsyncTask.Status.RUNNING) {
                val newTask: CameraOpenTask = CameraOpenTask()
                newTask.execute()
                openTask = newTask
            }
            // Listeners are registered only while the camera is closed; when it is already open,
            // the caller gets it from the return value and is not notified.
            listener?.apply {
                observable.addObserver(this)
            }
        }

        return camera
    }

    fun getOrientation(): Int {
        val info = Camera.CameraInfo()
        // Takes the orientation of the first back-facing camera; without one it falls back to 90.
        for (i in 0..(Camera.getNumberOfCameras() - 1)) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return info.orientation
            }
        }

        // default
        return 90
    }

    /**
     * Releases the camera if it is open
     */
    fun release() {
        LOG.debug("Releasing camera opener")
        // Cleared first, so a task finishing after this releases its camera instead of storing it.
        isOpeningCamera = false

        camera?.let { camera ->
            releaseCamera(camera)
            setCamera(null)
        }
    }


    interface OnCameraOpenListener {
        fun onCameraOpen(camera: Camera)
    }

    class CameraObservable {
        private val observers = mutableListOf<CameraOpener.OnCameraOpenListener>()

        fun addObserver(listener: CameraOpener.OnCameraOpenListener) {
            // Duplicates are ignored, so a listener is notified once per open.
            if (!observers.contains(listener))
                observers.add(listener)
        }

        fun deleteObserver(observer: CameraOpener.OnCameraOpenListener) {
            observers.remove(observer)
        }

        fun notifyObservers(camera: Camera) {
            // Observers stay registered after notification; only deleteObserver removes them.
            observers.forEach { it.onCameraOpen(camera) }
        }
    }

    class CameraOpenTask : AsyncTask<Void, Void, Camera>() {
        override fun doInBackground(vararg params: Void?): Camera? {
            var cam: Camera? = null
            try {
                cam = openCamera()
                LOG.info("Camera opened successfully")
            } catch (e: Exception) {
                LOG.error("Unable to open camera: ${e.message}")
            }

            // On failure null is returned, so nothing is stored and the observers are not
            // notified.
            return cam
        }

        override fun onPostExecute(result: Camera?) {
            super.onPostExecute(result)
            // Runs on the main thread after doInBackground.
            if (isOpeningCamera) {
                // we still want it
                result?.let { camera ->
                    setCamera(camera)
                    observable.notifyObservers(camera)
                }
            } else {
                // we don't need it anymore
                releaseCamera(result)
            }

        }
    }

}
