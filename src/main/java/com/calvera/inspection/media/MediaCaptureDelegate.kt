/*
 * Wires a fragment's media buttons to a MediaClient and keeps a MediaHolder in step with what the
 * client captures or deletes. All setup happens once in init. It adds a capture guard that caps
 * stored media at MAX_MEDIA and a listener that turns each library capture into this app's
 * MediaCapture and stores it by identifier. It also adds a deletion listener and click handlers on
 * four buttons found in mediaView.
 */
package com.calvera.inspection.media

import android.content.Context
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.calvera.inspection.R
import com.calvera.lib.media.MediaCaptureIntent
import com.calvera.lib.media.MediaClient
import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver

import java.util.UUID

import org.jetbrains.anko.toast

/**
 * An internal delegate for capturing media from inside a fragment
 *
 * This class is a wrapper around `mediaLib`'s [MediaClient] delegate and it based on it
 * This class will be responsible of capturing all the Media from inside the UI ( camera, video, ... )
 */
class MediaCaptureDelegate(
    fragment: Fragment,
    private val context: Context,
    private val mediaHolder: MediaHolder,
    private val mediaView: View
)
{

    val client: MediaClient

    init {
        client = MediaClient(fragment, MediaClient.IntentCodes(100))

        client.setMediaCaptureObserver(object : MediaClient.MediaCaptureObserver {
            override fun shouldCaptureMedia(): Boolean {
                // At the cap the guard refuses: with 5 items stored, 5 >= 5, so a toast is shown
                // and false is returned.
                if (mediaHolder.mediaCount() >= MAX_MEDIA) {
                    context.toast(R.string.maxMediaReached)
                    return false
                }

                return true
            }
        })

        client.setOnMediaCapturedListener(object : MediaClient.OnMediaCapturedListener {
            override fun onMediaCaptured(mediaCapture: IMediaCapture) {

                val resolver = MediaCaptureFilesResolver(context)

                // Images go through PictureCapture. Any other capture must be the library's
                // MediaCapture, or the cast throws ClassCastException, and it is paired with its
                // resolved thumbnail file.
                val finalMediaCapture: MediaCapture =
                        when (mediaCapture) {
                            is ImageCapture    -> PictureCapture.fromImageCapture(mediaCapture, resolver)
                            else               -> {
                                MediaCaptureFinal(mediaCapture as com.calvera.lib.media.model.MediaCapture,
                                        resolver.getThumbnailFile(mediaCapture))
                            }
                        }

                mediaHolder.putMedia(finalMediaCapture.mediaCapture.identifier, finalMediaCapture)
            }
        })

        client.setOnMediaDeletedListener(object : MediaClient.OnMediaDeletedListener {
            override fun onMediaDeleted(identifier: UUID) {
                // Stores null under the deleted identifier instead of a capture.
                mediaHolder.putMedia(identifier, null)
            }
        })

        // mediaView must contain all four button ids, since findViewById returns null otherwise
        // and setting the listener on it would throw.
        mediaView.findViewById<ImageButton>(R.id.media_camera).apply {
            setOnClickListener {
                client.captureMedia(MediaCaptureIntent.PICTURE)
            }
        }

        mediaView.findViewById<ImageButton>(R.id.media_video).apply {
            setOnClickListener {
                client.captureMedia(MediaCaptureIntent.VIDEO)
            }
        }

        mediaView.findViewById<ImageButton>(R.id.media_voice).apply {
            setOnClickListener {
                client.captureMedia(MediaCaptureIntent.AUDIO)
            }
        }

        mediaView.findViewById<ImageButton>(R.id.media_gallery).apply {
            setOnClickListener { client.captureMedia(MediaCaptureIntent.GALLERY) }
        }
    }

    companion object {
        private const val MAX_MEDIA = 5
    }


}
