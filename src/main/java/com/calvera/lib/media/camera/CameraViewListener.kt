/*
 * Shows the camera opened by CameraOpener on a TextureView: once both a surface texture and an
 * open camera exist, it picks a focus mode, preview and picture sizes, applies a cropping
 * transform to the view, sets orientation and starts the preview. It registers itself both as the
 * view's surface listener and, through getCamera, as a CameraOpener open listener, so setup runs
 * from whichever event arrives last. The enabled flag, switched by startPreview and stopPreview,
 * gates every setup attempt.
 */
package com.calvera.lib.media.camera

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import java.io.IOException
import kotlin.properties.Delegates
import org.slf4j.LoggerFactory

/**
 * Displays the camera preview on a [TextureView] object.

 * Note: the current implementation only takes back camera into account.

 * @param textureView The view on which we want to display the camera.
 */
internal class CameraViewListener(val textureView: TextureView)
: TextureView.SurfaceTextureListener, CameraOpener.OnCameraOpenListener {

    companion object {
        private val LOG = LoggerFactory.getLogger(CameraViewListener::class.java.simpleName)!!

        /**
         * Starts from the current size's distance to the target, and a candidate wins only if it
         * is strictly closer in both aspect ratio and area. Example: frameWidth 1920, frameHeight
         * 1080 gives ratio 1.778 and area 2073600; with current 640x480 (ratio gap 0.444),
         * candidate 1920x1080 has gap 0 in both and replaces it, while 1280x960 keeps the same
         * ratio gap and is skipped.
         */
        private fun findBestViewSize(currentSize: Camera.Size,
                                     supportedSizes: List<Camera.Size>,
                                     frameHeight: Float,
                                     frameWidth: Float): Camera.Size {
            var bestSize = currentSize
            val desiredRatio = frameWidth / frameHeight
            val desiredArea = frameWidth * frameHeight

            var bestRatio = 0f
            var bestArea = 0f
            bestRatio = bestSize.width / bestSize.height.toFloat()
            bestArea = bestSize.width * bestSize.height.toFloat()

            bestRatio = Math.abs(bestRatio - desiredRatio)
            bestArea = Math.abs(bestArea - desiredArea)

            for (size in supportedSizes) {
                val width = size.width
                val height = size.height

                val widthFloat = width.toFloat()
                val heightFloat = height.toFloat()

                val ratio = Math.abs((widthFloat / heightFloat) - desiredRatio)
                val area = Math.abs((widthFloat * heightFloat) - desiredArea)

                if ((ratio < bestRatio) && (area < bestArea)) {
                    bestSize = size
                    bestArea = area
                    bestRatio = ratio
                }
            }

            return bestSize
        }

        /**
         * Scales one axis by a factor of at least 1 around the frame centre, so the preview keeps
         * its aspect ratio and the overflow is cropped. Example: frame 1000x1000, preview 500 wide
         * and 1000 high gives 1000*1000 > 1000*500, so sy = (1000/500)*(1000/1000) = 2 and sx
         * stays 1.
         */
        fun cropTransform(frameWidth: Float, frameHeight: Float, previewWidth: Float, previewHeight: Float): Matrix {

            var sx = 1f
            var sy = 1f

            if (previewHeight * frameWidth > frameHeight * previewWidth) {
                sy = (frameWidth / previewWidth) * (previewHeight / frameHeight)
            } else {
                sx = (previewWidth / frameWidth) * (frameHeight / previewHeight)
            }

            val px = frameWidth / 2f
            val py = frameHeight / 2f
            val matrix = Matrix()
            matrix.setScale(sx, sy, px, py)
            return matrix
        }
    }

    /**
     * Checked at the start of setupPreviewSurface, so a disabled listener ignores late camera-open
     * or surface events.
     */
    var enabled = true

    /**
     * Each assignment forwards the callback to the camera if it is already open; getCamera here
     * also registers this listener and may start an open task when the camera is closed.
     */
    var cameraPreviewCallback: Camera.PreviewCallback? by Delegates.observable<Camera.PreviewCallback?>(null) { prop, oldValue, newValue ->
        CameraOpener.getCamera(this@CameraViewListener)?.setPreviewCallback(newValue)
    }

    /**
     * Parameters are collected and applied in one setParameters call before the preview starts;
     * any failure is logged and the preview is left unstarted.
     */
    private fun setupPreviewSurface(camera: Camera, surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        if (!enabled) return
        try {
            camera.setPreviewTexture(surfaceTexture)
            val params = camera.parameters

            val supportedFocusModes = params.getSupportedFocusModes()
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
            val previewSize = params.previewSize
            val supportedPreviewSizes = params.supportedPreviewSizes
            // The view width is passed as frameHeight and the height as frameWidth, so the desired
            // ratio is view height over view width.
            val previewViewSize = Companion.findBestViewSize(
                    previewSize,
                    supportedPreviewSizes,
                    width.toFloat(), height.toFloat())
            params.setPreviewSize(previewViewSize.width, previewViewSize.height)


            val currentPictureSize = params.pictureSize
            val supportedPictureSizes = params.supportedPictureSizes
            // Picture size is matched against the chosen preview size's ratio and area rather than
            // the view.
            val pictureSize = Companion.findBestViewSize(
                    currentPictureSize,
                    supportedPictureSizes,
                    previewViewSize.height.toFloat(), previewViewSize.width.toFloat())
            params.setPictureSize(pictureSize.width, pictureSize.height)

            camera.setParameters(params)

            // Preview height and width are passed swapped as the preview dimensions of the crop.
            val transform = CameraViewListener.Companion.cropTransform(
                    width.toFloat(), height.toFloat(),
                    previewViewSize.height.toFloat(), previewViewSize.width.toFloat())
            textureView.setTransform(transform)

            camera.setDisplayOrientation(CameraOpener.getOrientation())
            camera.setPreviewCallback(cameraPreviewCallback)
            camera.startPreview()

        } catch (e: Exception) {
            LOG.error("Unable to set camera preview: ${e.localizedMessage}")
        }
    }

    /**
     * Tries to set camera preview surface up.
     * Note that it might be that the camera is not available yet.
     * In this case, objects will be notified of it as soon as the camera opens.
     *
     * @return `true` if setup was a success, `false` otherwise.
     */
    private fun trySetupPreviewSurface(camera: Camera?, surfaceTexture: SurfaceTexture?, width: Int, height: Int): Boolean {
        // Returns true only when both camera and texture are present; callers ignore the result
        // and rely on the later onCameraOpen or onSurfaceTextureAvailable event to retry.
        camera?.let { c ->
            surfaceTexture?.let { st ->
                setupPreviewSurface(c, st, width, height)
                return true
            }
        }

        "Cannot setup preview surface, camera=$camera, surfaceTexture=$surfaceTexture".apply {
            return false
        }
    }

    // -------------------- CAMERA LISTENER --------------------
    override fun onCameraOpen(camera: Camera) {
        trySetupPreviewSurface(camera, textureView.surfaceTexture, textureView.width, textureView.height)
    }

    // -------------------- SURFACE TEXTURE LISTENER --------------------
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Passing this registers for the open notification when the camera is not open yet, so
        // setup then happens in onCameraOpen.
        trySetupPreviewSurface(CameraOpener.getCamera(this@CameraViewListener), surfaceTexture, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The running preview is stopped before it is configured again for the new size.
        val camera = CameraOpener.getCamera(null)
        camera?.stopPreview()
        trySetupPreviewSurface(CameraOpener.getCamera(this@CameraViewListener), surfaceTexture, width, height)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // nothing to do here
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        //observer in the CameraOpener must be removed when the object does not exist anymore
        CameraOpener.observable.deleteObserver(this)
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    fun startPreview() {
        this.enabled = true
        textureView.surfaceTextureListener = this
        // Covers a surface that already exists when preview starts; otherwise a later surface or
        // camera event completes the setup.
        trySetupPreviewSurface(CameraOpener.getCamera(this), textureView.surfaceTexture, textureView.width, textureView.height)
    }

    fun stopPreview() {
        this.enabled = false

        CameraOpener.getCamera(this)?.let { camera ->
            camera.stopPreview()
            try {
                camera.setPreviewTexture(null)
            } catch (e: IOException) {
                LOG.warn("Camera preview texture couldn't be reset to null")
            }
        }

        // Clears the view's listener only if it is still this one, leaving any other listener in
        // place.
        if (textureView.surfaceTextureListener === this) {
            textureView.surfaceTextureListener = null
        }
    }
}
