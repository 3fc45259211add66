/*
 * Launches media capture, gallery import and media viewing from an activity or fragment, then
 * routes the results back to registered listeners. A capture request goes through
 * startCaptureMedia, which builds an intent for the chosen MediaCaptureIntent. The private
 * captureMedia then checks permissions and the optional observer before ResultController starts
 * the activity with the matching request code. The host must forward its onActivityResult and
 * onRequestPermissionsResult calls here. Those request codes are mapped back through IntentCodes
 * to decide which listener fires. The listener and observer fields are mutable state set through
 * setters and read when results arrive.
 */
package com.calvera.lib.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calvera.lib.media.gallery.ImageImport
import com.calvera.lib.media.gallery.ImageImportError
import com.calvera.lib.media.model.ChooserIntentFactory
import com.calvera.lib.media.model.ChooserIntentFactoryImpl
import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.permissions.MediaPermissions
import com.calvera.lib.media.permissions.Permissions
import com.calvera.lib.media.permissions.PermissionsActivity
import com.calvera.lib.media.permissions.PermissionsFragment
import java.util.Arrays
import java.util.UUID
import org.slf4j.LoggerFactory

/**
 * The primary constructor; the secondary constructors fill in the controller, permissions and
 * intent factory for an activity or fragment host.
 */
class MediaClient(
    private val resultController: ResultController,
    private val permissions: Permissions,
    private val intentCodes: IntentCodes,
    private val intentFactory: IMediaIntentFactory
) : IMediaClient {

    /**
     * When this is null, captures proceed without asking; see the private captureMedia.
     */
    private var mediaCaptureObserver: MediaCaptureObserver? = null

    private var onMediaCapturedListener: OnMediaCapturedListener? = null
    private var onMediaDeletedListener: OnMediaDeletedListener? = null

    private val context: Context
        get() = resultController.context

    /**
     * With the default codes, request codes 1 to 5 are used, so the host must not reuse them for
     * its own requests.
     */
    @JvmOverloads
    constructor(
        activity: AppCompatActivity,
        intentCodes: IntentCodes = IntentCodes(0)
    ) : this(
        ActivityResultController(activity),
        PermissionsActivity(activity), intentCodes
    )

    @JvmOverloads
    constructor(
        fragment: Fragment,
        intentCodes: IntentCodes = IntentCodes(0)
    ) : this(
        FragmentResultController(fragment),
        PermissionsFragment(
            fragment
        ), intentCodes
    )

    /**
     * Builds the default MediaIntentFactory, passing it the same controller that later starts the
     * intents.
     */
    constructor(
        resultController: ResultController,
        permissions: Permissions,
        intentCodes: IntentCodes
    ) : this(
        resultController, permissions, intentCodes,
        MediaIntentFactory(resultController)
    )

    /**
     * Holds the request codes for each flow; a result or permission callback is matched against
     * these to find the flow it belongs to.
     */
    data class IntentCodes(
        val picture: Int,
        val video: Int,
        val audio: Int,
        val gallery: Int,
        val view: Int
    ) {
        init {
            val codes = setOf(picture, video, audio, gallery, view)
            // A set drops repeated values, so fewer than five entries means two codes collide; for
            // example, IntentCodes(1, 1, 3, 4, 5) fails here.
            require(codes.size >= 5) { "Duplicate codes. All values must be unique." }
        }

        // Gives consecutive codes after offset: offset 100 yields picture 101, video 102, audio
        // 103, gallery 104 and view 105.
        constructor(offset: Int = 0) : this(
            offset + 1, offset + 2, offset + 3,
            offset + 4, offset + 5
        )

        // The view code has no MediaCaptureIntent, so it returns null like any unknown code;
        // onActivityResult checks view separately.
        fun get(code: Int): MediaCaptureIntent? {
            return when (code) {
                picture -> MediaCaptureIntent.PICTURE
                video -> MediaCaptureIntent.VIDEO
                audio -> MediaCaptureIntent.AUDIO
                gallery -> MediaCaptureIntent.GALLERY
                else -> null
            }
        }
    }

    interface ResultController {

        val context: Context

        fun startActivityForResult(intent: Intent, requestCode: Int)

    }

    class FragmentResultController(
        val fragment: Fragment,
        private val chooserIntentFactory: ChooserIntentFactory = ChooserIntentFactoryImpl()
    ) : ResultController {

        /**
         * The cast throws if the fragment is not attached, because activity is then null.
         */
        override val context: Context
            get() = fragment.activity as Context

        override fun startActivityForResult(intent: Intent, requestCode: Int) {
            // Falls back to a chooser when the intent cannot be started directly
            try {
                fragment.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                // If starting the chooser also throws, that exception propagates to the caller.
                fragment.startActivityForResult(chooserIntentFactory.create(intent), requestCode)
            }
        }

    }

    class ActivityResultController(
        val activity: AppCompatActivity,
        private val chooserIntentFactory: ChooserIntentFactory = ChooserIntentFactoryImpl()
    ) : ResultController {

        override val context: Context
            get() = activity

        override fun startActivityForResult(intent: Intent, requestCode: Int) {
            // Falls back to a chooser when the intent cannot be started directly
            try {
                activity.startActivityForResult(intent, requestCode)
            } catch (e: Exception) {
                // If starting the chooser also throws, that exception propagates to the caller.
                activity.startActivityForResult(chooserIntentFactory.create(intent), requestCode)
            }
        }

    }

    interface OnMediaCapturedListener {

        fun onMediaCaptured(mediaCapture: IMediaCapture)

    }

    interface MediaCaptureObserver {

        fun shouldCaptureMedia(): Boolean

    }

    interface OnMediaDeletedListener {

        fun onMediaDeleted(identifier: UUID)

    }

    private val isUnsupportedDeviceForVideoCapture: Boolean
        get() {
            // Video capture is disabled on these Samsung models
            if ("samsung".equals(Build.MANUFACTURER, ignoreCase = true)) {
                // The manufacturer is compared case-insensitively and the model by prefix, so
                // model variants with longer names also match.
                return Build.MODEL.startsWith("GT-I8190") || Build.MODEL.startsWith("GT-I8200")
            }
            return false

        }

    /**
     * Returns true when a permission request was issued; the caller then stops, and the capture
     * restarts from onRequestPermissionsResult, which arrives with the same request code.
     */
    private fun requestRequiredPermissions(requestCode: Int, requiredPermissions: List<String>): Boolean {
        val outstandingPermissions = this.permissions.filterMissingPermissions(requiredPermissions)
        val requiresPermissions = outstandingPermissions.isNotEmpty()
        if (requiresPermissions) {
            LOG.info("Requesting permission for media: " + Arrays.toString(outstandingPermissions))
            this.permissions.requestPermissions(outstandingPermissions, requestCode)
        }
        return requiresPermissions
    }

    private fun startCaptureMedia(captureIntent: MediaCaptureIntent, appName: String?) {
        // Dispatches on the intent kind through the visitor; audio, picture and video attach
        // appName as an extra when it is given, and gallery ignores it.
        captureIntent.accept(object : MediaCaptureIntent.Visitor {
            override fun visitAudioIntent() {
                val intent = intentFactory.audio()
                if (appName != null) {
                    intent.putExtra(CURRENT_APP_NAME, appName)
                }
                captureMedia(
                    intentCodes.audio,
                    MediaPermissions.audio,
                    intent
                )
            }

            override fun visitGalleryIntent() {
                captureMedia(
                    intentCodes.gallery,
                    MediaPermissions.gallery,
                    intentFactory.gallery()
                )
            }

            override fun visitPictureIntent() {
                val intent = intentFactory.picture()
                if (appName != null) {
                    intent.putExtra(CURRENT_APP_NAME, appName)
                }
                captureMedia(intentCodes.picture, MediaPermissions.picture, intent)
            }

            override fun visitVideoIntent() {
                // On a listed device only a short toast is shown, and neither a capture nor a
                // permission request starts.
                if (isUnsupportedDeviceForVideoCapture) {
                    Toast.makeText(
                        context, R.string.deviceNotSupportedForVideoCapture,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val intent = intentFactory.video()
                    if (appName != null) {
                        intent.putExtra(CURRENT_APP_NAME, appName)
                    }
                    captureMedia(intentCodes.video, MediaPermissions.video, intent)
                }
            }
        })
    }

    override fun captureMedia(captureIntent: MediaCaptureIntent) {
        startCaptureMedia(captureIntent, null)
    }

    override fun deleteMedia(capture: IMediaCapture) {
        // Hands the identifier to the processing handler with no capture object attached.
        MediaService.ProcessingHandler(context)
            .processMediaCapture(capture.identifier, null)
    }

    override fun getMediaCaptureObserver(): MediaCaptureObserver? {
        return mediaCaptureObserver
    }

    override fun getOnMediaCapturedListener(): OnMediaCapturedListener? {
        return onMediaCapturedListener
    }

    override fun getOnMediaDeletedListener(): OnMediaDeletedListener? {
        return onMediaDeletedListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled results and results without data are ignored for every flow.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val captureIntent = this.intentCodes.get(requestCode)
            // Gallery results carry a content URI that is imported into an ImageCapture, rather
            // than a ready capture extra.
            if (captureIntent === MediaCaptureIntent.GALLERY) {
                val uri = intent.data
                uri?.let {
                    val imageImport = ImageImport.create(context)
                    val capture: ImageCapture

                    try {
                        capture = imageImport.importCapture(it)
                    } catch (importError: ImageImportError) {
                        LOG.error("Unable to import selected image. ", importError)
                        Toast.makeText(context, importError.errorMessageResId, Toast.LENGTH_SHORT)
                            .show()
                        // On an import failure the user sees a toast, and no processing or
                        // listener call happens.
                        return
                    }

                    // Processing starts before the listener is told, with both the identifier and
                    // the imported capture.
                    MediaService.ProcessingHandler(context)
                        .processMediaCapture(capture.identifier, capture)
                    val listener = onMediaCapturedListener
                    listener?.onMediaCaptured(capture)
                }
            } else {
                if (captureIntent != null) {
                    // Picture, video and audio results must carry the capture under the key
                    // Capture; without it the result is dropped.
                    val mediaCapture: IMediaCapture =
                        intent.getParcelableExtra("Capture") ?: return

                    val listener = onMediaCapturedListener
                    listener?.onMediaCaptured(mediaCapture)
                } else if (requestCode == intentCodes.view) {
                    val identifierString = intent.getStringExtra("identifier")
                    if (identifierString != null) {
                        // UUID.fromString throws IllegalArgumentException when the string is not a
                        // valid UUID.
                        val identifier = UUID.fromString(identifierString)
                        val listener = onMediaDeletedListener
                        listener?.onMediaDeleted(identifier)
                    }

                    intent.getParcelableExtra<IMediaCapture>("capture")?.let {
                        val listener = onMediaCapturedListener
                        listener?.onMediaCaptured(it)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request codes that map to a MediaCaptureIntent are handled; the view code and
        // unknown codes are ignored.
        val mci = this.intentCodes.get(requestCode)
        mci?.let {
            // all returns true for an empty grantResults array, so an empty result also counts as
            // granted and retries the capture.
            val allPermissionsGranted = grantResults.all { Permissions.isPermissionGranted(it) }
            if (allPermissionsGranted) {
                LOG.debug("All permissions successfully obtained for ${it.name}")
                // The retry goes through captureMedia without an app name, so no CURRENT_APP_NAME
                // extra is attached on this path.
                captureMedia(it)
            } else {
                LOG.info("Required permissions for media ${mci.name} were rejected. \n\t" +
                        "Permissions requested: ${Arrays.toString(permissions)}\n\t" +
                        "Permissions status: ${Arrays.toString(grantResults)}")
            }
        }
    }

    override fun setMediaCaptureObserver(mediaCaptureObserver: MediaCaptureObserver?) {
        this.mediaCaptureObserver = mediaCaptureObserver
    }

    override fun setOnMediaCapturedListener(onMediaCapturedListener: OnMediaCapturedListener?) {
        this.onMediaCapturedListener = onMediaCapturedListener
    }

    override fun setOnMediaDeletedListener(onMediaDeletedListener: OnMediaDeletedListener?) {
        this.onMediaDeletedListener = onMediaDeletedListener
    }

    override fun viewMedia(mediaCapture: IMediaCapture, readonly: Boolean) {
        val intent = MediaIntent(mediaCapture, readonly).toIntent(context)
        // The result returns under the view code and is handled by the view branch of
        // onActivityResult.
        resultController.startActivityForResult(intent, intentCodes.view)
    }

    override fun captureMedia(captureIntent: MediaCaptureIntent, appName: String?) {
        startCaptureMedia(captureIntent, appName)
    }

    /**
     * Starts the capture activity, unless the required permissions must be requested first
     * or the [MediaCaptureObserver] declines the capture.
     */
    private fun captureMedia(requestCode: Int, requiredPermissions: List<String>, intent: Intent) {
        // The permission request uses the same requestCode, so IntentCodes.get can map its result
        // back to the flow.
        if (requestRequiredPermissions(requestCode, requiredPermissions)) {
            return
        }

        // A null observer yields null, which is not false, so the capture starts; only an observer
        // returning false blocks it.
        if (mediaCaptureObserver?.shouldCaptureMedia() != false) {
            resultController.startActivityForResult(intent, requestCode)
        }
    }

    override fun viewMedia(mediaCapture: IMediaCapture, readonly: Boolean, appName: String?) {
        val intent = MediaIntent(mediaCapture, readonly).toIntent(context)
        if (appName != null) intent.putExtra(CURRENT_APP_NAME, appName)

        resultController.startActivityForResult(intent, intentCodes.view)
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(MediaClient::class.java.simpleName)

        /**
         * The extra key under which the caller's app name is passed to the capture and viewer
         * activities.
         */
        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
    }
}
