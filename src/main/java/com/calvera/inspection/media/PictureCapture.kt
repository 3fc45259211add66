/*
 * Wraps an ImageCapture together with its picture, annotated picture, capture, thumbnail and
 * annotation layer files, as a parcelable MediaCapture of type IMAGE. fromImageCapture fills every
 * file from MediaCaptureFilesResolver. deleteSupportingFiles removes the picture, the annotated
 * picture and the layer files, but leaves the capture and thumbnail files. The parcel holds the
 * ImageCapture, four paths and a layer path array, and the private constructor reads them back in
 * that order.
 */
package com.calvera.inspection.media

import android.os.Parcel
import android.os.Parcelable

import com.calvera.lib.media.model.IMediaCapture
import com.calvera.lib.media.model.ImageCapture
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import com.calvera.lib.media.model.MediaType

import java.io.File

import kotlin.jvm.JvmField

class PictureCapture(private val imageCapture: ImageCapture,
    private val pictureFile: File,
    private val annotatedPictureFile: File,
    captureFile: File,
    override val thumbnailFile: File,
    annotationsLayersFiles: List<File>) : MediaCapture {

    override val duration: String = ""

    /**
     * Kept only so the capture file path survives a trip through the parcel.
     */
    private val mediaFile: File = captureFile

    private val layerFiles: MutableList<File>

    init {
        // The copy means later changes to the caller's list do not reach this object.
        layerFiles = annotationsLayersFiles.toMutableList()
    }

    override val mediaCapture: IMediaCapture
        get() = imageCapture

    /**
     * Annotation files.
     */
    internal val annotationsLayersFiles: List<File>
        get() = ArrayList(this.layerFiles)

    /**
     * Picture rotation.
     */
    internal val pictureRotation: Int
        get() = this.imageCapture.pictureRotation

    /**
     * The results of delete are ignored, so a file that cannot be removed is skipped silently.
     */
    override fun deleteSupportingFiles() {
        pictureFile.delete()
        annotatedPictureFile.delete()
        layerFiles.forEach { file -> file.delete() }
    }

    /**
     * A null layer array is read as an empty list. The !! throws if the parcel holds no
     * ImageCapture.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageCapture::class.java.classLoader)!!,
        File(parcel.readString()),
        File(parcel.readString()),
        File(parcel.readString()),
        File(parcel.readString()),
        parcel.createStringArray()?.map { File(it) } ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.imageCapture, flags)
        parcel.writeString(pictureFile.absolutePath)
        parcel.writeString(annotatedPictureFile.absolutePath)
        parcel.writeString(mediaFile.absolutePath)
        parcel.writeString(thumbnailFile.absolutePath)
        // Layers are stored with path rather than absolutePath, so a relative layer file stays
        // relative after unparcelling.
        parcel.writeStringArray(layerFiles.map { it.path }.toTypedArray())
    }

    /**
     * Always IMAGE, whatever type the wrapped ImageCapture reports.
     */
    override val type: MediaType
        get() = MediaType.IMAGE

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Every file is resolved from the same ImageCapture, one resolver call per constructor
         * argument.
         */
        fun fromImageCapture(
            imageCapture: ImageCapture,
            filesResolver: MediaCaptureFilesResolver)
                : PictureCapture {
            return PictureCapture(
                imageCapture,
                filesResolver.getPictureFile(imageCapture),
                filesResolver.getAnnotatedPictureFile(imageCapture),
                filesResolver.getCaptureFile(imageCapture),
                filesResolver.getThumbnailFile(imageCapture),
                filesResolver.getAnnotationFiles(imageCapture)
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<PictureCapture> {
            override fun createFromParcel(parcel: Parcel): PictureCapture {
                return PictureCapture(parcel)
            }

            override fun newArray(size: Int): Array<PictureCapture?> {
                return arrayOfNulls(size)
            }
        }
    }
}
