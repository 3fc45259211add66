/*
 * Plays back a captured video or audio file. onCreate builds one MediaPlayer for the capture file
 * and hands it to MediaPlaybackFragment, which provides the controls. For video, the player is
 * also bound to a TextureView, first through this activity's surface callback and then through
 * PlaybackViewListener. The frame is fitted to the view with a transform matrix, and gestures show
 * and hide the fragment's controls. endPlayer tears this down both when the fragment finishes and
 * on destroy.
 */
package com.calvera.lib.media.record

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.TextureView
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.calvera.lib.media.MediaActivity
import com.calvera.lib.media.Orientation
import com.calvera.lib.media.R
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.view.MediaPlaybackFragment
import org.slf4j.LoggerFactory

/**
 * Activity host for [MediaType.VIDEO] and [MediaType.AUDIO]
 */
class MediaPlaybackActivity : MediaActivity(), MediaPlaybackFragment.OnPlaybackListener,
    TextureView.SurfaceTextureListener {

  private lateinit var cameraView: TextureView
  private lateinit var playbackFragment: MediaPlaybackFragment
  private var playbackViewListener: PlaybackViewListener? = null
  private var gestureListener: LaidBackControlsGestureListener? = null
  private var player: MediaPlayer? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.media_activity_media_playback)
    playbackFragment = supportFragmentManager.findFragmentById(R.id.media_playback)
        as MediaPlaybackFragment
    playbackFragment.onPlaybackListener = this
    playbackFragment.setOrientation(Orientation.PORTRAIT)

    // The same player object is shared by the fragment, this activity and, for video,
    // PlaybackViewListener.
    val captureFile = getFilesResolver().getCaptureFile(getMediaCapture())
    val player = MediaPlayer.create(application, Uri.fromFile(captureFile))
    playbackFragment.setPlayer(player)
    this.player = player

    // Any other type only logs an error, so the fragment holds the player but its view is not made
    // visible.
    when(getMediaCapture().type) {
      MediaType.VIDEO -> onCreateVideo()
      MediaType.AUDIO -> onCreateAudio()
      else -> LOG.error("Media playback activity started with unsupported media type to display ${getMediaCapture().type.name}")
    }
  }

  private fun onCreateAudio() {
    findViewById<RelativeLayout>(R.id.content_frame_media)
        .setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
    playbackFragment.view?.visibility = View.VISIBLE
  }

  private fun onCreateVideo() {
    val layout = findViewById<RelativeLayout>(R.id.content_frame_media)
    cameraView = layout.findViewById<View>(R.id.media_video_playback_view) as TextureView
    // The activity registers itself first; onSurfaceTextureAvailable below then hands the listener
    // role to PlaybackViewListener through startPlayback.
    cameraView.surfaceTextureListener = this

    // Setting mediaPlayer here binds it at once if the texture already exists; otherwise binding
    // waits for the surface callback.
    playbackViewListener = PlaybackViewListener(cameraView).apply {
      mediaPlayer = player
    }

    playbackFragment.view?.visibility = View.VISIBLE

    // The fragment's view is the only control view the gesture listener is given to show and hide
    // when the video area is touched.
    gestureListener = LaidBackControlsGestureListener(
        arrayOf<View?>(
            playbackFragment.view
        )
    )
    val gestureDetector = GestureDetector(this, gestureListener)
    layout.setOnTouchListener(TouchGestureListener(gestureDetector))
  }

  override fun onDestroy() {
    super.onDestroy()
    endPlayer()
  }

  // region OnPlaybackListener

  override fun onPlaybackPaused() {
    gestureListener?.setControlsHidden(false)
  }

  override fun onPlaybackResumed() {
    gestureListener?.let {
      it.setControlsHidden(false)
      it.hideControls(3000)
    }
  }

  override fun onFinishMediaActivity(fileExists: Boolean) {
    endPlayer()
  }
  // endregion

  // region SurfaceTextureListener

  override fun onSurfaceTextureAvailable(
    surface: SurfaceTexture,
    width: Int,
    height: Int,
  ) {
    // Both are set by onCreateVideo, which is the only path that registers this activity as the
    // texture listener.
    val playbackViewListener = playbackViewListener!!
    val player = player!!

    // startPlayback re-registers the texture listener and binds the surface, starting and then
    // pausing the player; seekTo(0) then rewinds to the beginning.
    playbackViewListener.startPlayback()
    player.seekTo(0)

    // Keeps the video's aspect ratio: landscape videos take the full view width, all others the
    // full height. Example: in a 1080x2160 view, a 1920x1080 video gives proportion 0.5625, size
    // 1080x607 and translateY (2160-607)/2 = 776. A 1080x1920 video gives proportion 1.78,
    // scaledWidth 2160/1.78 = 1215 and translateX -67, so it is centred with its sides cut off.
    val videoProportion = player.videoHeight.toDouble() / player.videoWidth.toDouble()
    val scaleToScreenWidth = videoProportion < 1
    val scaledWidth = if (scaleToScreenWidth) {
      width
    } else {
      (height / videoProportion).toInt()
    }
    val scaledHeight = if (scaleToScreenWidth) {
      (width * videoProportion).toInt()
    } else {
      height
    }
    val translateX = (width - scaledWidth) / 2
    val translateY = (height - scaledHeight) / 2

    val matrix = Matrix()
    cameraView.getTransform(matrix)
    // Scale factors are relative to the view size because a TextureView stretches its content to
    // fill the view by default.
    matrix.setScale(scaledWidth / width.toFloat(), scaledHeight / height.toFloat())
    matrix.postTranslate(translateX.toFloat(), translateY.toFloat())
    cameraView.setTransform(matrix)
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

  /**
   * Returning false tells the TextureView not to release the SurfaceTexture after this callback.
   */
  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    return false
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
  // endregion

  private fun endPlayer() {
    // The view listener is stopped first so it releases its Surface and ignores later texture
    // callbacks before the player is released.
    playbackViewListener?.let {
      it.stopPlayback()
      playbackViewListener = null
    }
    player?.let {
      if (playbackFragment.isPlaying) {
        playbackFragment.pausePlaying()
      }
      it.release()
      // The fragment's reference is cleared once the player is released so it stops using it.
      playbackFragment.setPlayer(null)
    }
  }


  companion object {
    private val LOG = LoggerFactory.getLogger(MediaPlaybackActivity::class.java.simpleName)
  }
}
