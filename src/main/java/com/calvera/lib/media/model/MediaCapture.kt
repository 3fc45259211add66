/*
 * Holds the identity, type, naming and time of one captured media item, plus an optional extra
 * string, and writes them to a Parcel field by field. The Factory derives the name and file name
 * from the identifier and time when they are not given.
 */
package com.calvera.lib.media.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

data class MediaCapture(
    override val identifier: UUID,
    override val type: MediaType,
    override val name: String,
    override val fileName: String,
    override val time: DateTime,
    val extra: String? = null
) : IMediaCapture {

    /**
     * Returns a changed copy and leaves the receiver untouched.
     */
    fun withExtra(extra: String) = this.copy(extra = extra)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier.toString())
        // The type travels as its int value and is restored through MediaType.withValue.
        dest.writeInt(type.value)
        dest.writeString(name)
        dest.writeString(fileName)
        dest.writeSerializable(time)
        dest.writeString(extra)
    }

    companion object CREATOR : Parcelable.Creator<MediaCapture> {
        override fun createFromParcel(source: Parcel): MediaCapture {
            val identifier = UUID.fromString(source.readString())
            val type = MediaType.withValue(source.readInt())
            // A null name or file name read from the parcel becomes an empty string.
            val name = source.readString() ?: ""
            val fileName = source.readString() ?: ""
            val time = source.readSerializable() as DateTime
            val extra = source.readString()
            return MediaCapture(identifier, type, name, fileName, time, extra)
        }

        override fun newArray(size: Int) = arrayOfNulls<MediaCapture>(size)
    }

    object Factory {

        /**
         * The time part uses hyphens as separators.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH-mm-ss-SSSS"

        /**
         * Default values may use earlier parameters. With identifier u, name becomes u, two
         * underscores, then the time formatted with DATE_FORMAT. fileName adds a dot and the
         * extension, so name n with extension jpg gives n.jpg, and extra stays null.
         */
        fun createInstance(
            identifier: UUID = UUID.randomUUID(),
            mediaType: MediaType,
            time: DateTime = DateTime.now(),
            name: String = "${identifier}__" + DateTimeFormat.forPattern(
                DATE_FORMAT
            ).print(time),
            fileExtension: String = MediaFileExtension.forMediaType(mediaType),
            fileName: String = "$name.$fileExtension"
        ): MediaCapture =
            MediaCapture(identifier, mediaType, name, fileName, time)
    }
}
