/*
 * Records microphone audio to an MPEG-4/AAC file using a MediaRecorder taken from the provider on
 * each start. The nullable recorder field is the only state. start fills it, and it is reset,
 * released and cleared either by stop or by any info event, such as reaching the duration limit. A
 * new start is only allowed after one of those.
 */
package com.calvera.lib.media.record

import android.media.MediaRecorder
import java.io.File
import java.io.IOException
import javax.inject.Provider
import org.slf4j.LoggerFactory

/**
 * Audio record helper.
 */
class AudioRecorder(val recorderProvider: Provider<MediaRecorder>) {

  private var recorder: MediaRecorder? = null

  fun isStarted(): Boolean = recorder != null

  @Throws(IOException::class)
  fun start(file: File, onRecordingInterruptedListener: OnRecordingInterruptedListener) {
    if (recorder != null) {
      throw IllegalStateException("recorder already started")
    }
    // recorder is assigned only after the apply block returns, so if configuration throws, the
    // field stays null and isStarted stays false.
    recorder = recorderProvider.get().apply {
      try {
      setAudioSource(MediaRecorder.AudioSource.MIC)
      setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
      setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

      // Any info event from the recorder ends the recording
      setOnInfoListener { _, _, _ ->
        clearRecorder()
        onRecordingInterruptedListener.onRecordingInterrupted()
      }
      setOutputFile(file.canonicalPath)
      // Caps recording at 1000 * 30 = 30000 ms; reaching the cap raises an info event, which ends
      // the recording through the listener above.
      setMaxDuration(MAX_DURATION_MILLIS)
      prepare()
      start()
      } catch (exception: Exception) {
        reset()
        release()
        throw exception
      }
    }
  }

  /**
   * Returns false when the recorder failed to stop cleanly.
   */
  fun stop(): Boolean {
    // The finally block runs whether or not stop threw, so the recorder is released and the field
    // cleared in both cases; false means MediaRecorder.stop threw, which it does for example when
    // no valid audio was captured.
    return recorder?.let { it ->
      try {
        it.stop()
        true
      } catch (exception: RuntimeException) {
        false
      } finally {
        it.setOnInfoListener(null)
        clearRecorder()
      }
    } ?: throw IllegalStateException("recorder not started")
  }

  private fun clearRecorder() {
    recorder!!.run {
      reset()
      release()
      recorder = null
    }
  }

  companion object {
    private val LOG = LoggerFactory.getLogger(AudioRecorder::class.java.simpleName)
    const val MAX_DURATION_MILLIS = 1000 * 30
  }
}
