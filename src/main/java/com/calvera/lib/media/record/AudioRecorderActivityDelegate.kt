/*
 * Runs the audio recording screen. onCreate restores or creates the MediaCapture, makes a
 * controller that records to that capture's file, and sets this object as the listener of both the
 * bar and the controller. Capture-bar events start, stop or cancel the recording, or finish the
 * screen. The controller's start and stop events set the bar's state, and onCaptureDone returns
 * the capture as the activity result. onCreate must run before any other method, because the
 * lateinit fields are set there.
 */
package com.calvera.lib.media.record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.calvera.lib.media.MediaCaptureActivity
import com.calvera.lib.media.R
import com.calvera.lib.media.model.MediaCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.view.MediaCaptureBar
import java.io.IOException
import org.slf4j.LoggerFactory

/**
 * Logic of [AudioRecorderActivity]: the capture bar starts and stops an [AudioRecordingController]
 * writing the capture's file; done returns the capture under [MediaCaptureActivity.CAPTURE].
 */
class AudioRecorderActivityDelegate(private val activity: AudioRecorderActivity) : MediaCaptureBar.OnCaptureListener,
    MediaRecordingListener {

    private lateinit var mediaCapture: MediaCapture
    private lateinit var controller: AudioRecordingController
    private lateinit var captureBar: MediaCaptureBar

    fun onCreate(savedInstanceState: Bundle?) {
        activity.setContentView(R.layout.media_activity_audio_recorder)
        // Only a first start makes a new audio capture; a restart reuses the one saved in
        // onSaveInstanceState.
        mediaCapture = savedInstanceState?.getParcelable(STATE_CAPTURE)
            ?: MediaCapture.Factory.createInstance(mediaType = MediaType.AUDIO)
        controller = AudioRecordingController.create(MediaCaptureFilesResolver(activity).getCaptureFile(mediaCapture))
        controller.mediaRecordingListener = this
        captureBar = activity.supportFragmentManager.findFragmentById(R.id.media_capture_bar) as MediaCaptureBar
        captureBar.onCaptureListener = this
        captureBar.captureImageResId = R.drawable.media_ic_av_mic_white_36dp
        // A recording does not outlive the screen (onDestroy cancels it), so a restored bar starts over.
        if (captureBar.interfaceState == MediaCaptureBar.InterfaceState.RECORDING) captureBar.setInterfaceReady()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STATE_CAPTURE, mediaCapture)
    }

    /** Leaving without "done" drops the recording. */
    fun onBackPressed() {
        controller.cancel()
    }

    fun onDestroy() {
        if (controller.isStarted) controller.cancel()
    }

    override fun onCaptureBegin() {
        try {
            controller.start()
        } catch (e: IOException) {
            LOG.error("Unable to start audio recording. ", e)
            Toast.makeText(activity, R.string.audioRecordingFailed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCaptureFinish() {
        controller.stop()
    }

    override fun onCaptureDone() {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(MediaCaptureActivity.CAPTURE, mediaCapture))
        activity.finish()
    }

    override fun onDelete() {
        // Deleting cancels the controller's recording and returns the bar to ready for a new take.
        controller.cancel()
        captureBar.setInterfaceReady()
    }

    override fun onRecordingStart() {
        captureBar.setInterfaceRecording()
    }

    override fun onRecordingStop() {
        // A stop that left no file on disk puts the bar back to ready instead of offering done.
        if (controller.file.exists()) captureBar.setInterfaceDone() else captureBar.setInterfaceReady()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("AudioRecorderActivity")
        private const val STATE_CAPTURE = "capture"
    }
}
