/*
 * Base screen that shows one media capture taken from its launching intent and ends with a result
 * for the caller. A read-only flag in the extras hides the delete menu. Leaving with back or home
 * notifies the subclass that the file still exists and returns the capture. Deleting notifies the
 * subclass that it is gone, sends the identifier with a null second argument to
 * MediaService.ProcessingHandler, and returns only the identifier. Each touch is passed to
 * ScreenTracker when an instance exists.
 */
package com.calvera.lib.media

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import com.calvera.lib.media.view.MediaDeletionDialogFactory

import org.slf4j.LoggerFactory

abstract class MediaActivity : AppCompatActivity(),
    MediaDeletionDialogFactory.OnDeleteMediaListener {

    /**
     * Set in onCreate only when the capture extra is present; otherwise the activity finishes, and
     * reading this before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaCapture: IMediaCapture

    private lateinit var filesResolver: MediaCaptureFilesResolver

    private var readOnly: Boolean = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        ScreenTracker.instance?.trackActivityTouchEvent(this, event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.filesResolver = MediaCaptureFilesResolver(this)
        // False when there are no extras or the key is absent.
        readOnly = intent.extras?.getBoolean(ARG_IS_READ_ONLY) ?: false
        intent.extras?.getParcelable<IMediaCapture>(
            ARG_MEDIA_CAPTURE
        )?.let { capture ->
            mediaCapture = capture
            // show the calling app's name as title
            intent?.getStringExtra(CURRENT_APP_NAME)?.let {
                supportActionBar?.title = it
            }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Returning here skips the error and finish below, which run only when there are no
            // extras or no capture.
            return
        }
        LOG.error("No capture provided to media activity")
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false shows no menu, so read-only screens never offer the delete action.
        if (!readOnly) {
            menuInflater.inflate(R.menu.media_menu, menu)
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                val deletionDialogFactory = MediaDeletionDialogFactory(this)
                // This activity is the OnDeleteMediaListener, and its onDeleteMedia is implemented
                // below.
                deletionDialogFactory.showDeletionDialog(
                    mediaCapture.type, this
                )
            }
            android.R.id.home -> {
                // The subclass hook runs first, then the capture is set as the result before
                // finish.
                onFinishMediaActivity(true)
                setResult(
                    RESULT_OK, Intent().putExtra(
                        EXTRA_CAPTURE, mediaCapture
                    )
                )
                finish()
            }
        }
        // Super is called for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back ends the screen the same way home does: file kept, capture returned.
        onFinishMediaActivity(true)
        setResult(
            RESULT_OK, Intent().putExtra(
                EXTRA_CAPTURE, mediaCapture
            )
        )
        super.onBackPressed()
    }

    override fun onDeleteMedia() {
        onFinishMediaActivity(false)
        val identifier = mediaCapture.identifier
        MediaService.ProcessingHandler(this).processMediaCapture(identifier, null)
        // The result carries the identifier as a string under EXTRA_IDENTIFIER rather than the
        // capture under EXTRA_CAPTURE.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_IDENTIFIER, identifier.toString()))
        finish()
    }

    /**
     * Receives true when leaving with the capture kept and false after deletion.
     */
    abstract fun onFinishMediaActivity(fileExists: Boolean)

    fun getMediaCapture(): IMediaCapture {
        return mediaCapture
    }

    fun getReadOnly(): Boolean {
        return readOnly
    }

    fun getFilesResolver(): MediaCaptureFilesResolver {
        return filesResolver
    }

    companion object {
        private val LOG =  LoggerFactory.getLogger("MediaActivity")
        const val ARG_IS_READ_ONLY = "read_only_media"
        const val ARG_MEDIA_CAPTURE = "media_capture"
        const val EXTRA_CAPTURE = "capture"
        const val EXTRA_IDENTIFIER = "identifier"
        const val CURRENT_APP_NAME = "CURRENT_APP_NAME"
    }
}
