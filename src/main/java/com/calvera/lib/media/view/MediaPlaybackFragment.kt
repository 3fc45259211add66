/*
 * Shows a play/pause button and a seek bar for a MediaPlayer handed in from outside.
 * setOrientation must run before setPlayer or any progress write, because it picks which of the
 * portrait or landscape bars becomes playProgressBar. Resuming starts a Timer whose background
 * ticks post a UI-thread runnable that copies the player's position into that bar; pausing,
 * completion and onDestroyView stop the Timer. User drags on either bar go back to the player as
 * seeks, and each pause or resume is reported to onPlaybackListener.
 */
package com.calvera.lib.media.view

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.calvera.lib.media.Orientation
import com.calvera.lib.media.R
import java.util.Timer
import java.util.TimerTask
import org.slf4j.LoggerFactory

class MediaPlaybackFragment : Fragment(), MediaPlayer.OnCompletionListener {
  /**
   * Mirrors the button state set by pausePlaying and resumePlaying, not the player's own state,
   * and it changes even when no player is set.
   */
  var isPlaying: Boolean = false
    private set

  var onPlaybackListener: OnPlaybackListener? = null

  private lateinit var playPauseButton: ImageButton
  private lateinit var portraitPlayProgressBar: SeekBar
  private lateinit var landscapePlayProgressBar: SeekBar
  /**
   * Whichever of the two bars setOrientation last made visible; it is lateinit, so reading it
   * before setOrientation throws.
   */
  private lateinit var playProgressBar: SeekBar

  private var player: MediaPlayer? = null

  private var timer: Timer? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.media_fragment_media_player, container, false)

    playPauseButton = view.findViewById<View>(R.id.play_pause) as ImageButton
    portraitPlayProgressBar = view.findViewById<View>(R.id.play_progress_portrait) as SeekBar
    landscapePlayProgressBar = view.findViewById<View>(R.id.play_progress_landscape) as SeekBar

    playPauseButton.setOnClickListener { playPauseClicked() }

    // Gives the landscape bar a starting rotation, which setOrientation later overwrites with 180
    // or 0.
    view.findViewById<VerticalSeekBar>(R.id.play_progress_landscape).rotation = 180f

    val seekListener = SeekListener()
    portraitPlayProgressBar.setOnSeekBarChangeListener(seekListener)
    landscapePlayProgressBar.setOnSeekBarChangeListener(seekListener)

    return view
  }

  override fun onDestroyView() {
    // Stops the ticks so no more progress updates are posted for a view that is gone.
    timer?.cancel()
    timer = null
    super.onDestroyView()
  }

  private fun playPauseClicked() {
    if (isPlaying) {
      pausePlaying()
    } else {
      resumePlaying()
    }
  }

  fun pausePlaying() {
    isPlaying = false
    if (player != null) {
      player!!.pause()
    }
    playPauseButton.setImageResource(R.drawable.media_ic_av_play_white_36dp)
    if (timer != null) {
      timer!!.cancel()
      timer!!.purge()
      timer = null
    }
    if (onPlaybackListener != null) {
      onPlaybackListener!!.onPlaybackPaused()
    }
  }

  fun resumePlaying() {
    isPlaying = true
    if (player != null) {
      player!!.start()
    }
    playPauseButton.setImageResource(R.drawable.media_ic_av_pause_white_36dp)
    // Periodically pushes the player position to the progress bar
    val task = BackgroundThreadPlaybackProgressUpdater()
    // A cancelled java.util.Timer cannot take new tasks, so each resume builds a fresh one after
    // cancelling any previous timer, which also keeps repeated resumes from stacking timers.
    timer?.cancel()
    timer = Timer()
    timer!!.scheduleAtFixedRate(task, 0, PROGRESS_UPDATE_PERIOD_MILLIS.toLong())
    if (onPlaybackListener != null) {
      onPlaybackListener!!.onPlaybackResumed()
    }
  }

  fun setOrientation(orientation: Orientation) {
    playPauseButton.rotation = orientation.viewRotationDegrees.toFloat()
    if (orientation === Orientation.PORTRAIT) {
      portraitPlayProgressBar.visibility = View.VISIBLE
      landscapePlayProgressBar.visibility = View.INVISIBLE
      playProgressBar = portraitPlayProgressBar
    } else {
      portraitPlayProgressBar.visibility = View.INVISIBLE
      landscapePlayProgressBar.visibility = View.VISIBLE
      playProgressBar = landscapePlayProgressBar
      // LANDSCAPE_LEFT turns the bar 180 degrees, and any other landscape value leaves it at 0.
      if (orientation === Orientation.LANDSCAPE_LEFT) {
        landscapePlayProgressBar.rotation = 180f
      } else {
        landscapePlayProgressBar.rotation = 0f
      }
    }
  }

  fun setPlayer(player: MediaPlayer?) {
    if (this.player != null) {
      // Unhooks the old player so that its completion no longer pauses this fragment.
      this.player!!.setOnCompletionListener(null)
    }
    this.player = player
    if (this.player != null) {
      val duration = this.player!!.duration
      // Bar units are the player's milliseconds, the same units seekTo and currentPosition use: a
      // 90000 ms clip gives max 90000, and dragging to 45000 seeks to 45 s.
      playProgressBar.max = duration
      setProgress(0)
      this.player!!.setOnCompletionListener(this)
    }
  }

  private fun setProgress(progress: Int) {
    playProgressBar.progress = progress
  }

  override fun onCompletion(mp: MediaPlayer?) {
    pausePlaying()
    if (player != null) {
      // The updater only writes while the player is playing and ticks every 10 ms, so its last
      // write can fall short of the end; this fills the bar.
      setProgress(player!!.duration)
    }
  }

  interface OnPlaybackListener {
    fun onPlaybackResumed()

    fun onPlaybackPaused()
  }

  inner class SeekListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
      // Only user drags seek; without this check, each setProgress from the updater would feed
      // back into seekTo.
      if (fromUser) {
        if (player != null) {
          player!!.seekTo(progress)
        }
      }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
  }

  inner class BackgroundThreadPlaybackProgressUpdater : TimerTask() {
    override fun run() {
      // Runs on the Timer's thread; activity is null once the fragment is detached, and the tick
      // is then dropped.
      val activity = activity
      activity?.runOnUiThread(UiThreadPlaybackProgressUpdater())
    }

    inner class UiThreadPlaybackProgressUpdater : Runnable {
      override fun run() {
        // Skips paused or finished players so the bar keeps the value set by onCompletion or by a
        // user seek.
        if (player != null && player!!.isPlaying) {
          setProgress(player!!.currentPosition)
        }
      }
    }
  }

  companion object {
    private val log = LoggerFactory.getLogger("MediaPlaybackFragment")
    /**
     * A 10 ms period gives up to 100 progress writes per second.
     */
    const val PROGRESS_UPDATE_PERIOD_MILLIS = 10
  }
}
