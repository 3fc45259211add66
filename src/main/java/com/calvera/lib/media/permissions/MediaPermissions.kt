/*
 * Maps each kind of media capture to the Android runtime permissions it needs: video combines
 * audio and camera, and gallery needs none.
 */
package com.calvera.lib.media.permissions

import android.Manifest

object MediaPermissions {
    val picture: List<String>
        get() = listOf(Manifest.permission.CAMERA)
    val audio: List<String>
        get() = listOf(Manifest.permission.RECORD_AUDIO)
    val video: List<String>
        get() = audio + picture
    val gallery: List<String>
        get() = emptyList()
}
