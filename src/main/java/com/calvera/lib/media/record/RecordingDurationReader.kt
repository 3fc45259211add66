/*
 * Reads a media file's duration in milliseconds by opening it with a MediaPlayer, then resetting
 * and releasing the player before returning.
 */
package com.calvera.lib.media.record

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class RecordingDurationReader(val context: Context) {
  fun duration(uri: Uri): Long {
    val mediaPlayer = MediaPlayer.create(context, uri)
    val duration = mediaPlayer.duration
    // Release ressources.
    mediaPlayer.reset()
    mediaPlayer.release()
    return duration.toLong()
  }
}
