/*
 * Holds a media file's fields in mutable form so they can be passed between components as
 * Parcelable or Serializable. Instances are built from a stored MediaFile or read back from a
 * Parcel. The parcel constructor and writeToParcel must keep the same field order and encoding,
 * because values are read back by position.
 */
package com.calvera.inspection.module.observation.details

import android.os.Parcel
import android.os.Parcelable
import com.calvera.inspection.model.realm.MediaFile
import java.io.Serializable
import java.util.UUID

data class MediaFileData(
    var id: String?,
    var type: Int? = null,
    var name: String? = null,
    var path: String? = null,
    var extension: String? = null,
    var mediaFileData: String? = null,
    var serverId: Int? = null,
    var fromServer: Boolean = false,
    var downloadUrl: String? = null,
    var downloaded: Boolean = false,
    var observationId: String?,
    var shouldBeUploaded: Boolean = true,
    var shouldBeDeleted: Boolean = false
) : Serializable, Parcelable {


    /**
     * A null MediaFile yields a fresh random id, null fields, fromServer and downloaded false, and
     * shouldBeUploaded true. shouldBeDeleted always starts false whatever the source, and
     * observationId comes from the linked observation's id.
     */
    constructor(mediaFile: MediaFile?) : this(
        id = mediaFile?.id ?: UUID.randomUUID().toString(),
        type = mediaFile?.type,
        name = mediaFile?.name,
        path = mediaFile?.path,
        extension = mediaFile?.extension,
        mediaFileData = mediaFile?.mediaFileData,
        serverId = mediaFile?.serverId,
        fromServer = mediaFile?.fromServer ?: false,
        downloadUrl = mediaFile?.downloadUrl,
        downloaded = mediaFile?.downloaded ?: false,
        observationId = mediaFile?.observation?.id,
        shouldBeUploaded = mediaFile?.shouldBeUploaded ?: true,
        shouldBeDeleted = false
    )

    /**
     * Nullable Ints go through readValue so that a null survives the round trip. Each Boolean
     * takes one byte, and any non-zero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The write order must mirror the parcel constructor exactly, so a new field has to be added
     * at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(type)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(extension)
        parcel.writeString(mediaFileData)
        parcel.writeValue(serverId)
        parcel.writeByte(if (fromServer) 1 else 0)
        parcel.writeString(downloadUrl)
        parcel.writeByte(if (downloaded) 1 else 0)
        parcel.writeString(observationId)
        parcel.writeByte(if (shouldBeUploaded) 1 else 0)
        parcel.writeByte(if (shouldBeDeleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<MediaFileData> {
        override fun createFromParcel(parcel: Parcel): MediaFileData {
            return MediaFileData(parcel)
        }

        override fun newArray(size: Int): Array<MediaFileData?> {
            return arrayOfNulls(size)
        }
    }

}
