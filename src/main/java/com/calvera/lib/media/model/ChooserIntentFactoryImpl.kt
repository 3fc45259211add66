/*
 * Builds a chooser that lets the user pick an image from any app answering GET_CONTENT, with a
 * MediaStore PICK intent added as an extra initial choice.
 */
package com.calvera.lib.media.model

import android.content.Intent
import android.provider.MediaStore
import android.util.Log

class ChooserIntentFactoryImpl : ChooserIntentFactory {
    override fun create(intent: Intent): Intent {
        Log.e("ChooserIntentFactory", "No default gallery App found")
        Log.e(
            "ChooserIntentFactory",
            "Creating an Intent for the user to choose an other App"
        )
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
        // The incoming intent's MIME type carries over, and without one any image type is
        // requested.
        galleryIntent.type = intent.type ?: "image/*"


        val extraIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .apply { type = intent.type ?: "image/*" }

        val extraIntents = arrayOf(extraIntent)

        val chooserIntent = Intent.createChooser(galleryIntent, "")
        chooserIntent?.apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
        }
        return chooserIntent
    }

}
