/*
 * Attaches a MediaPlayer to a TextureView's surface and leaves it paused. Binding happens when a
 * player is assigned, when the texture becomes available, or on startPlayback, but only while
 * enabled is true. stopPlayback clears enabled and unregisters, and each new binding replaces and
 * releases the previous Surface.
 */
package com.calvera.lib.media.record

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import kotlin.properties.Delegates
import org.slf4j.LoggerFactory

class PlaybackViewListener(val textureView: TextureView): TextureView.SurfaceTextureListener {

  private var surface: Surface? = null
  /**
   * Assigning a player rebinds right away if playback is enabled and the texture already exists.
   */
  var mediaPlayer: MediaPlayer? by Delegates.observable(null) {
    _, _, newPlayer ->
    if (enabled) {
      textureView.surfaceTexture?.let { setupPlaybackView(it) }
    }
  }
  internal var enabled: Boolean = true

  // region SurfaceTextureListener
  override fun onSurfaceTextureAvailable(
      surfaceTexture: SurfaceTexture,
      width: Int,
      height: Int,
  ) {
    if (enabled) {
      setupPlaybackView(surfaceTexture)
    }
  }

  override fun onSurfaceTextureSizeChanged(
      surfaceTexture: SurfaceTexture,
      width: Int,
      height: Int,
  ) {
  }

  /**
   * Detaches the player before releasing the Surface; returning false leaves the SurfaceTexture
   * unreleased by the TextureView.
   */
  override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
    mediaPlayer?.let {
      try {
        it.setSurface(null)
      } catch (e: IllegalStateException) {
        // ignored
      }
      surface?.release()
      surface = null
    }

    return false
  }

  override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
  // endregion

  fun startPlayback() {
    enabled = true
    textureView.surfaceTextureListener = this
    textureView.surfaceTexture?.let {
      setupPlaybackView(it)
    }
  }

  fun stopPlayback() {
    enabled = false
    // Only unregisters if no other listener has replaced this one since startPlayback.
    if (textureView.surfaceTextureListener == this) {
      textureView.surfaceTextureListener = null
    }
    surface?.release()
    surface = null
  }

  private fun setupPlaybackView(surfaceTexture: SurfaceTexture) {
    mediaPlayer?.run {
      val previous = surface
      // The new Surface is attached before the old one is released, and start followed by pause
      // leaves the player paused on the new surface.
      surface = Surface(surfaceTexture)
      setSurface(surface)
      previous?.release()
      start()
      pause()
    }
  }

  companion object {
    private val LOG = LoggerFactory.getLogger(PlaybackViewListener::class.java.simpleName)
  }
}
