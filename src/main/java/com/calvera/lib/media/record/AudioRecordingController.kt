/*
 * Wraps AudioRecorder with a fixed target file and reports start and stop to an optional
 * MediaRecordingListener. start, stop and cancel all go through the same recorder. Both a manual
 * stop and a recorder interruption end in onRecordingStop.
 */
package com.calvera.lib.media.record

import android.media.MediaRecorder
import java.io.File
import java.io.IOException
import javax.inject.Provider
import org.slf4j.LoggerFactory

class AudioRecordingController(val file: File, val audioRecorder: AudioRecorder) {

  var mediaRecordingListener: MediaRecordingListener? = null
  val isStarted: Boolean
    get() = audioRecorder.isStarted()

  @Throws(IOException::class)
  fun start() {
    audioRecorder.start(
        file,
        object: OnRecordingInterruptedListener {
          override fun onRecordingInterrupted() {
            mediaRecordingListener?.onRecordingStop()
          }
        }
    )
    // Only reached if audioRecorder.start did not throw, so listeners never hear a start for a
    // recording that failed to begin.
    mediaRecordingListener?.onRecordingStart()
  }

  @Throws(IOException::class)
  fun stop() {
    val success = audioRecorder.stop()
    // A failed stop leaves an unusable file, so it is deleted before listeners are told.
    if (!success) {
      file.delete()
    }
    mediaRecordingListener?.onRecordingStop()
  }

  fun cancel() {
    // Checked first because AudioRecorder.stop throws IllegalStateException when nothing is
    // recording; the file is then deleted in every case, so cancel also discards a finished
    // recording.
    if (audioRecorder.isStarted()) {
      try {
        stop()
      } catch (e: IOException) {
        LOG.warn("Unable to stop audio recorder. ", e)
      }
    }
    val deleted = file.delete()
    if (deleted) {
      LOG.info("Deleted temporary recording")
    }
  }

  companion object {
    private val LOG = LoggerFactory.getLogger(AudioRecordingController::class.java.simpleName)

    /**
     * Each get() builds a new MediaRecorder, matching AudioRecorder taking a fresh one on every
     * start.
     */
    fun create(file: File) = AudioRecordingController(
        file,
        AudioRecorder(
            object: Provider<MediaRecorder> {
              override fun get(): MediaRecorder = MediaRecorder()
            }
        )
    )
  }
}
