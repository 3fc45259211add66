package com.calvera.inspection.media

import android.os.Parcelable

import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.MediaType

import java.io.File

/**
 * An internal interface for media captured using `MediaClient` from `mediaLib`
 */
interface MediaCapture : Parcelable {

    /**
     * Parcelable, so a capture can travel in a Bundle or Intent.
     */
    val type: MediaType

    val mediaCapture: IMediaCapture

    val thumbnailFile: File

    val duration: String

    fun deleteSupportingFiles()
}
