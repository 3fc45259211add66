package com.calvera.lib.media.record

/**
 * Called when the recording is abruptly stopped by the recorder.
 */
interface OnRecordingInterruptedListener {

  /**
   * Fired after the recorder is released, so isStarted() already returns false.
   */
  fun onRecordingInterrupted()
}
