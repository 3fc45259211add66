/*
 * Represents an annotation layer by a random UUID and its creation time, and lets it travel
 * between components as a Parcelable. The parcel holds the identifier as a string and then the
 * time as a serialized object, and createFromParcel reads them back in that same order.
 */
package com.calvera.lib.media.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID
import org.joda.time.DateTime

data class AnnotationLayer(val identifier: UUID, val time: DateTime) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier.toString())
        parcel.writeSerializable(time)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AnnotationLayer> {
        override fun createFromParcel(parcel: Parcel): AnnotationLayer {

            val identifierAsString = parcel.readString()
            val identifier = UUID.fromString(identifierAsString)

            // The cast holds because writeToParcel stores a DateTime in this slot.
            val time = parcel.readSerializable() as DateTime

            return AnnotationLayer(identifier, time)
        }

        override fun newArray(size: Int): Array<AnnotationLayer?> {
            return arrayOfNulls(size)
        }
    }

    object Factory {
        fun createInstance(): AnnotationLayer {
            val identifier = UUID.randomUUID()
            val time = DateTime.now()
            return AnnotationLayer(identifier, time)
        }
    }
}
