/*
 * Contract for a media client that captures, views and deletes media, reports captures and
 * deletions to optional listeners and an observer, and takes the host's activity and permission
 * results so it can finish those flows.
 */
package com.calvera.lib.media

import android.content.Intent

import com.calvera.lib.media.model.IMediaCapture

interface IMediaClient {
    fun getOnMediaCapturedListener(): MediaClient.OnMediaCapturedListener?
    fun setOnMediaCapturedListener(listener: MediaClient.OnMediaCapturedListener?)

    fun getOnMediaDeletedListener(): MediaClient.OnMediaDeletedListener?
    fun setOnMediaDeletedListener(listener: MediaClient.OnMediaDeletedListener?)

    fun getMediaCaptureObserver(): MediaClient.MediaCaptureObserver?
    fun setMediaCaptureObserver(mediaObserver: MediaClient.MediaCaptureObserver?)

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)

    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    )

    fun captureMedia(captureIntent: MediaCaptureIntent)
    /**
     * A call with only the intent resolves to the overload without appName, because Kotlin prefers
     * a candidate that needs no default arguments.
     */
    fun captureMedia(captureIntent: MediaCaptureIntent, appName: String? = null)
    fun viewMedia(mediaCapture: IMediaCapture, readOnly: Boolean = false)
    fun viewMedia(mediaCapture: IMediaCapture, readOnly: Boolean = false, appName: String? = null)
    fun deleteMedia(capture: IMediaCapture)
}
