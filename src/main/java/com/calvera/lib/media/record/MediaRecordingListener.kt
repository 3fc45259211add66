/*
 * Callbacks for when a recording begins and when it ends.
 */
package com.calvera.lib.media.record

interface MediaRecordingListener {

  fun onRecordingStart()
  fun onRecordingStop()
}
