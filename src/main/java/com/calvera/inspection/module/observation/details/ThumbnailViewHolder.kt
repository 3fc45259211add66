/*
 * Binds one thumbnail row: a progress spinner, an icon chosen by media type, a duration text, and
 * a bitmap decoded on the shared executor. Each showMediaCapture or showBrokenCapture first
 * cancels any pending decode. Every decode task compares itself with thumbnailFuture both before
 * and after decoding, so only the newest load for a recycled view sets the image. The icon depends
 * on the spinner's visibility when showMediaCapture ends, so the visibility steps must run before
 * updateMediaIcon.
 */
package com.calvera.inspection.module.observation.details

import android.graphics.BitmapFactory
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.calvera.inspection.R
import com.calvera.inspection.media.MediaCapture
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl
import com.calvera.lib.media.model.MediaType
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.atomic.AtomicReference

class ThumbnailViewHolder(
        val view: View,
        private val readOnly: Boolean,
        private val executorService: ExecutorService
) : MediaType.Visitor {

    /**
     * Holds the task of the latest load. It is written on the main thread and read from the
     * executor thread to detect loads that have been replaced.
     */
    internal var thumbnailFuture: Future<*>? = null

    init {
        (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = VISIBLE
        if (readOnly) {
            view.findViewById<View>(R.id.thumbnail_delete).visibility = GONE
        }
    }

    /**
     * cancel(true) interrupts a running task, but one already decoding may still post. Because the
     * field is then null, the identity check in that post drops the result.
     */
    private fun cancelThumbnailFuture() {
        if (thumbnailFuture != null) {
            thumbnailFuture?.cancel(true)
            thumbnailFuture = null
        }
    }

    private fun loadThumbnailBitmap(thumbnailFile: File) {
        // Lets the runnable find its own FutureTask, which does not exist yet when the lambda is
        // built.
        val threadRef = AtomicReference<Future<*>>()
        (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = VISIBLE
        val thumbnailTask = Runnable {
            // A newer load replaced this one, so its result is not wanted anymore
            if (thumbnailFuture !== threadRef.get()) {
                view.post {
                    (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = GONE
                }
                return@Runnable
            }
            val bitmap = BitmapFactory.decodeFile(thumbnailFile.path)
            (view.findViewById<View>(R.id.thumbnail) as ThumbView).post {
                (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = GONE
                // The check is repeated on the main thread because a newer bind may have happened
                // while the file was decoding.
                if (thumbnailFuture !== threadRef.get()) {
                    return@post
                }
                (view.findViewById<View>(R.id.thumbnail) as ThumbView).setImageBitmap(bitmap)
            }
        }
        // Wrapping the runnable in a FutureTask makes it cancellable. threadRef and
        // thumbnailFuture are both set before execute, so the task's first check sees its own
        // future.
        val future = FutureTask<Any>(thumbnailTask, null)
        threadRef.set(future)
        thumbnailFuture = future
        executorService.execute(future)
    }

    private fun setIcon(@DrawableRes resId: Int,
                        alpha: Float = 1.0f) {
        (view.findViewById<View>(R.id.thumbnail_icon) as TextView).alpha = alpha
        (view.findViewById<View>(R.id.thumbnail_icon) as TextView)
                .setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }

    private fun updateMediaIcon(mediaCapture: MediaCapture) {
        // The spinner is hidden only when there is no thumbnail file and the device is offline,
        // which shows a refresh icon. An existing file or an online device leaves it visible, so
        // the type icon is used.
        if ((view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility == GONE) {
            setIcon(R.drawable.ic_action_refresh)
        } else {
            mediaCapture.type.accept(this)
        }
    }

    fun showBrokenCapture() {
        if (thumbnailFuture != null) {
            cancelThumbnailFuture()
        }
        (view.findViewById<View>(R.id.thumbnail) as ThumbView).setImageBitmap(null)
        (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = GONE
        // A half-transparent broken-image icon marks the row.
        setIcon(R.drawable.ic_broken_image_white_24dp, 0.5f)
    }

    fun showMediaCapture(mediaCapture: MediaCapture) {
        if (thumbnailFuture != null) {
            cancelThumbnailFuture()
        }
        val thumbnailFile = mediaCapture.thumbnailFile
        val path = mediaCapture.thumbnailFile.toString()
        // Three cases: the file exists and is decoded; there is no file and no connection, so the
        // spinner is hidden; or there is no file but the device is online, so the spinner stays
        // and any old bitmap from a recycled view is cleared.
        if (thumbnailFile.exists()) {
            loadThumbnailBitmap(thumbnailFile)
        } else if (!ConnectivityHelperImpl().isConnected(
                        view.context)
        ) {
            (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = GONE
        } else {
            (view.findViewById<View>(R.id.thumbnail_progress) as ProgressBar).visibility = VISIBLE
            (view.findViewById<View>(R.id.thumbnail) as ThumbView)
                    .setImageBitmap(null)
        }
        (view.findViewById<View>(R.id.thumbnail_icon) as TextView).text = mediaCapture
                .duration
        updateMediaIcon(mediaCapture)
    }

    override fun visitAudio() {
        setIcon(R.drawable.ic_action_volume_up)
    }

    /**
     * Resource 0 removes the top drawable, so images show no overlay icon.
     */
    override fun visitImage() {
        setIcon(0)
    }

    override fun visitUnknown() {
        setIcon(0)
    }

    override fun visitVideo() {
        setIcon(R.drawable.ic_action_play_arrow)
    }

    companion object {
        val LOG: Logger = LoggerFactory.getLogger("ThumbnailAdapter")
    }
}
