/*
 * Holds one autocomplete result, an id and a title that Gson maps from the keys id and name, and
 * sends it between Android components as a Parcelable. Equality and hashing use only the id, so
 * two results with the same id but different titles count as equal.
 */
package com.calvera.inspection.model.jsonmodel

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.autocomplete.AutoCompleteData
import com.calvera.lib.verificator.matcher.annotation.NonNull
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class AutoCompleteRecord : AutoCompleteData {

    @NonNull
    @SerializedName("id")
    override val searchId: Long

    @NonNull
    @SerializedName("name")
    override val searchTitle: String?

    constructor(id: Long, name: String) {
        searchId = id
        searchTitle = name
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is AutoCompleteRecord && this.searchId == other.searchId
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int by XORing its high half into its low half, so ids 1 and
        // 1 + 2^32 both hash to 1.
        return (searchId xor searchId.ushr(32)).toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchTitle)
        dest.writeLong(searchId)
    }

    // Read in the same order as writeToParcel writes
    constructor(`in`: Parcel) {
        // A null title written by writeString comes back as null, which the nullable searchTitle
        // accepts.
        searchTitle = `in`.readString()
        searchId = `in`.readLong()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteRecord> = object : Parcelable.Creator<AutoCompleteRecord> {

            override fun createFromParcel(`in`: Parcel): AutoCompleteRecord {
                return AutoCompleteRecord(`in`)
            }

            override fun newArray(size: Int): Array<AutoCompleteRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
