/*
 * Turns a capture and a read-only flag into an explicit intent for the activity that shows that
 * media type.
 */
package com.calvera.lib.media

import android.content.Context
import android.content.Intent
import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.pictures.ImageEditorActivity
import com.calvera.lib.media.record.MediaPlaybackActivity

data class MediaIntent(val mediaCapture: IMediaCapture, val readOnly: Boolean) {

    fun toIntent(packageContext: Context): Intent {
        val intent = when (mediaCapture.type) {
            MediaType.IMAGE -> {
                Intent(packageContext, ImageEditorActivity::class.java)
            }
            MediaType.VIDEO, MediaType.AUDIO -> {
                Intent(packageContext, MediaPlaybackActivity::class.java)
            }
            else -> {
                // Any other type, including none, throws, so callers such as viewMedia must pass
                // only image, video or audio captures.
                throw IllegalArgumentException("Cannot create intent to view capture with media type NULL")
            }
        }

        // The launched activity receives the capture and the flag under these two keys.
        intent.putExtra("media_capture", mediaCapture)
        intent.putExtra("read_only_media", readOnly)

        return intent
    }

}
