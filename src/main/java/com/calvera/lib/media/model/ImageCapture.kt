/*
 * Wraps a MediaCapture together with a camera orientation, a picture rotation and a mutable list
 * of annotation layers, and exposes the wrapped capture's identity fields through IMediaCapture.
 * Parcelling writes the nested capture first, then the two ints, then the layers. createFromParcel
 * reads them in exactly that order, so a new field must go at the same position in both.
 */
package com.calvera.lib.media.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import org.joda.time.DateTime
import java.util.UUID

data class ImageCapture(
    private val capture: MediaCapture,
    val cameraOrientation: Int,
    val pictureRotation: Int,
    val annotationsLayers: MutableList<AnnotationLayer>
) : IMediaCapture {
    /**
     * Each IMediaCapture property forwards to the wrapped capture, so these values are held only
     * once.
     */
    override val identifier: UUID
        get() = capture.identifier
    override val type: MediaType
        get() = capture.type
    override val name: String
        get() = capture.name
    override val fileName: String
        get() = capture.fileName
    override val time: DateTime
        get() = capture.time

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(capture, flags)
        parcel.writeInt(cameraOrientation)
        parcel.writeInt(pictureRotation)

        parcel.writeTypedList(annotationsLayers)
    }

    companion object CREATOR : Parcelable.Creator<ImageCapture> {
        override fun createFromParcel(parcel: Parcel): ImageCapture {

            // A null nested capture makes createFromParcel throw at the non-null assertion below,
            // so no partial object is built.
            val capture = parcel.readParcelable<MediaCapture>(MediaCapture::class.java.classLoader)

            val cameraOrientation = parcel.readInt()

            val pictureRotation = parcel.readInt()

            val annotationsLayers = mutableListOf<AnnotationLayer>()
            parcel.readTypedList(annotationsLayers, AnnotationLayer.CREATOR)

            return ImageCapture(
                capture!!,
                cameraOrientation,
                pictureRotation,
                annotationsLayers
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ImageCapture>(size)
    }

    object Factory {
        /**
         * Both angles default to 0, and the extension is fixed to jpg rather than taken from the
         * MediaFileExtension lookup.
         */
        fun createInstance(
            cameraOrientation: Int = 0,
            pictureRotation: Int = 0
        ): ImageCapture =
            ImageCapture(
                MediaCapture.Factory.createInstance(
                    mediaType = MediaType.IMAGE,
                    fileExtension = "jpg"
                ),
                cameraOrientation,
                pictureRotation,
                ArrayList()
            )
    }
}
