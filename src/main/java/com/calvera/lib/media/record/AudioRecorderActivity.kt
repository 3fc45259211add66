/*
 * Screen that hosts audio recording: it declares the audio permissions and screen name to
 * MediaCaptureActivity and forwards its lifecycle calls to AudioRecorderActivityDelegate.
 */
package com.calvera.lib.media.record

import android.os.Bundle
import com.calvera.lib.media.MediaCaptureActivity
import com.calvera.lib.media.permissions.MediaPermissions

/**
 * Voice recording feature. Provides an interface for users to record audio
 * for capture.
 */
class AudioRecorderActivity : MediaCaptureActivity() {

  /**
   * Built with the activity itself at construction, so the delegate already exists when onCreate
   * forwards to it.
   */
  private val audioRecorderActivityDelegate = AudioRecorderActivityDelegate(this)

  override fun getRequiredPermissions(): Iterable<String> =
    MediaPermissions.audio

  override fun getScreenName(): String =
    "Audio Recorder"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    audioRecorderActivityDelegate.onCreate(savedInstanceState)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    audioRecorderActivityDelegate.onSaveInstanceState(outState)
  }

  /**
   * The delegate runs before super.onBackPressed, and likewise before super.onDestroy below, so it
   * acts while the activity is still in place.
   */
  override fun onBackPressed() {
    audioRecorderActivityDelegate.onBackPressed()
    super.onBackPressed()
  }

  override fun onDestroy() {
    audioRecorderActivityDelegate.onDestroy()
    super.onDestroy()
  }
}
