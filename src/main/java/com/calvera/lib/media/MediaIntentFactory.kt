/*
 * Builds the intents that open the audio recorder, camera and video recorder activities, or a pick
 * action over external images. The three activity intents read their context from the result
 * controller on each call.
 */
package com.calvera.lib.media

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.calvera.lib.media.camera.CameraActivity
import com.calvera.lib.media.record.AudioRecorderActivity
import com.calvera.lib.media.record.VideoRecorderActivity

class MediaIntentFactory(val resultController: MediaClient.ResultController) : IMediaIntentFactory {

    override fun audio(): Intent {
        return Intent(context, AudioRecorderActivity::class.java)
    }

    override fun gallery(): Intent {
        return Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
    }

    override fun picture(): Intent {
        return Intent(context, CameraActivity::class.java)
    }

    override fun video(): Intent {
        return Intent(context, VideoRecorderActivity::class.java)
    }

    /**
     * Read on each access, so intents use whatever context the controller holds at that moment.
     */
    val context: Context
        get() = resultController.context
}
