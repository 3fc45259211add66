/*
 * Shows a capture's picture in an ImageView with an InkView drawing layer on top, sized to the
 * picture's on-screen extent. Setup is chained: onCreate registers a layout listener, which sets
 * the preview bitmap and then registers a pre-draw listener that resizes the ink layer from the
 * image matrix. Drawing tools are hidden in read-only mode or when the capture is not an
 * ImageCapture. On finish, if the file exists and strokes were drawn, the ink bitmap is saved as a
 * new annotation layer and the capture is passed to the media service for processing.
 */
package com.calvera.lib.media.pictures

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.calvera.lib.media.MediaActivity
import com.calvera.lib.media.MediaService
import com.calvera.lib.media.R
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.createAnnotation
import com.calvera.lib.media.view.DrawingBarFragment
import com.simplify.ink.InkView

import java.io.File

import org.slf4j.LoggerFactory

/**
 * Activity displaying an image and annotation tools.
 */
class ImageEditorActivity : MediaActivity() {

    private lateinit var drawingBarFragment: DrawingBarFragment
    private lateinit var inkView: InkView
    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_activity_image_editor)
        inkView = findViewById(R.id.ink)
        imageView = findViewById(R.id.media_image_src)

        // Only registers a listener; the bitmap is set after the first global layout, when
        // imageView has been measured.
        displayImage()

        drawingBarFragment = supportFragmentManager.findFragmentById(R.id.drawing_bar) as DrawingBarFragment
        // The drawing bar works on this InkView, and onFinishMediaActivity later asks the same
        // fragment whether anything was drawn.
        drawingBarFragment.inkView = inkView

        if (getReadOnly()) {
            hideDrawingTools()
        }
        else if (getMediaCapture() !is ImageCapture) {
            // If we are not in readOnly mode we need to check the capture type.
            // Accepted capture type is ImageCapture.
            LOG.info("Started image editor activity with capture ${getMediaCapture()}" +
                    " which isn't an instance of ImageCapture, therefore editing is disabled.")
            hideDrawingTools()
        }
    }

    override fun onFinishMediaActivity(fileExists: Boolean) {
        // Nothing is saved or processed when the file is missing or no strokes were drawn.
        if (fileExists && drawingBarFragment.hasAnnotations()) {
            val thisMediaCapture = getMediaCapture()
            if (thisMediaCapture !is ImageCapture) {
                LOG.warn("Media capture isn't an instance of ImageCapture, therefore " +
                        "it's not possible to add annotations to it. Drawing layer should've been disabled.")
                // Returns without saving, because the annotation list is read from ImageCapture.
                return
            }

            // create annotation layer
            val newAnnotation = createAnnotation()
            // add annotation layer to media capture
            thisMediaCapture.annotationsLayers.add(newAnnotation)

            // save annotation to file
            val annotationFile = getFilesResolver().getAnnotationFile(thisMediaCapture, newAnnotation)
            // The layer is added to the capture before its file is written, and processing starts
            // only after the write returns.
            BitmapFileWriter.create().writeBitmap(
                annotationFile, inkView.bitmap, 100, Bitmap.CompressFormat.PNG)

            // trigger processing
            val service = MediaService.ProcessingHandler(this)
            service.processMediaCapture(thisMediaCapture.identifier, thisMediaCapture)
        }
    }

    private fun hideDrawingTools() {
        inkView.visibility = View.GONE
        // Hides both the ink layer and the drawing bar, so no strokes can be added.
        supportFragmentManager.beginTransaction().hide(drawingBarFragment).commit()
    }

    private fun displayImage() {
        imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs once, because the listener removes itself below, so later layouts don't reload
            // the bitmap.
            override fun onGlobalLayout() {

                val bitmap = BitmapPreviewLoader(imageView).loadPreview(pictureFile, 0)
                imageView.setImageBitmap(bitmap)

                // Unregister listener
                imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Sizing the ink layer is chained here because it needs the drawable and image
                // matrix that exist only once the bitmap is set.
                displayDrawingView()
            }
        })
    }

    /**
     * ImageCapture shows its annotated picture, so earlier annotations are visible; other capture
     * types show the plain capture file.
     */
    private val pictureFile: File
        get() {
            val thisMediaCapture = getMediaCapture()
            return if (thisMediaCapture is ImageCapture)
                    getFilesResolver().getAnnotatedPictureFile(thisMediaCapture)
                else
                    getFilesResolver().getCaptureFile(thisMediaCapture)
        }

    internal fun displayDrawingView() {
        imageView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {

                // Get the matrix of the drawing image view
                val imageMatrix = imageView.imageMatrix

                // Get the value of the image after the zoom
                val values = FloatArray(9)
                // The matrix holds the scale the ImageView applied to fit the drawable.
                imageMatrix.getValues(values)
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]

                // Get the intrinsic size of the image
                val drawable = imageView.drawable
                val imageWidth = drawable.intrinsicWidth
                val imageHeight = drawable.intrinsicHeight

                // Calculate scaled width and height of the image
                val scaledWidth = Math.round(imageWidth * scaleX)
                // Example: a 2000x1500 drawable with scales of 0.5 gives an ink layer of 1000x750.
                val scaledHeight = Math.round(imageHeight * scaleY)

                // Set InkView size
                inkView.layoutParams = inkView.layoutParams.also {
                    it.width = scaledWidth
                    it.height = scaledHeight
                }

                // Unregister listener
                imageView.viewTreeObserver.removeOnPreDrawListener(this)

                // Returning true lets this frame draw; the listener has already removed itself, so
                // resizing happens once.
                return true
            }
        })
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("ImageEditorActivity")
    }
}
