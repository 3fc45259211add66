/*
 * Pairs a library MediaCapture with a thumbnail file so it can serve as an inspection MediaCapture
 * and travel through a Parcel. Type comes from the wrapped capture, duration from its extra text,
 * and deleting supporting files does nothing. The parcel holds the wrapped capture followed by the
 * thumbnail's absolute path, and the private constructor reads them back in that same order.
 */
package com.calvera.inspection.media

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.NonNull

import com.calvera.inspection.module.observation.details.MediaFileData
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.media.model.createWithExtension

import java.io.File

import kotlin.jvm.JvmField

/**
 * Stand-in [MediaCapture] implementation.
 */
class MediaCaptureFinal(
    override val mediaCapture: com.calvera.lib.media.model.MediaCapture,
    @NonNull thumbnail: File) : MediaCapture {

    override val thumbnailFile: File = thumbnail

    /**
     * Empty when the extra is null. For audio built by MediaCaptureFactory it holds the formatted
     * duration.
     */
    override val duration: String
        get() = mediaCapture.extra ?: ""

    override fun deleteSupportingFiles() {
        // NO-OP
    }

    override val type: MediaType
        get() = mediaCapture.type

    /**
     * The reads must follow writeToParcel's order. The !! throws if the parcel holds a null
     * capture.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(com.calvera.lib.media.model.MediaCapture::class.java.classLoader)!!,
        File(parcel.readString())
    )

    override fun writeToParcel(
            parcel: Parcel,
            flags: Int) {
        parcel.writeParcelable(mediaCapture, flags)
        parcel.writeString(thumbnailFile.absolutePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Only the type of mediaFile is used; the capture gets an empty extension and the
         * thumbnail an empty path.
         */
        fun localMediaCapture(mediaFile: MediaFileData): MediaCaptureFinal {
            // A null type becomes NONE without going through withValue.
            val mediaType = mediaFile.type?.let { MediaType.withValue(it) } ?: MediaType.NONE
            return MediaCaptureFinal(
                createWithExtension(mediaType, ""),
                File("")
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaCaptureFinal> {

            override fun createFromParcel(parcel: Parcel): MediaCaptureFinal {
                return MediaCaptureFinal(parcel)
            }

            override fun newArray(size: Int): Array<MediaCaptureFinal?> {
                return arrayOfNulls(size)
            }

        }
    }
}
