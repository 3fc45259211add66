package com.calvera.inspection.model.jsonmodel

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteData
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class AutoCompleteRecordJSONModel(
    @SerializedName("id") override val searchId: Long?,
    @SerializedName("name") override val searchTitle: String?) : AutoCompleteData {

    /**
     * Equality looks only at searchId, so titles are ignored and two records with null ids are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is AutoCompleteRecordJSONModel && this.searchId == other.searchId
    }

    override fun hashCode(): Int {
        // A null id hashes to 0. Otherwise the id is folded like Long.hashCode, keeping hashCode
        // consistent with equals.
        return (searchId?.let { it xor it.ushr(32) } ?: 0L).toInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Written in the order the Parcel constructor reads: id first, then title
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(searchId)
        dest.writeString(searchTitle)
    }

    /**
     * searchId is read back as it was written, so a null id stays null in a record rebuilt
     * from a Parcel.
     */
    constructor(`in`: Parcel) : this(
        `in`.readValue(Long::class.java.classLoader) as Long?,
        `in`.readString()
    )

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteRecordJSONModel> =
            object : Parcelable.Creator<AutoCompleteRecordJSONModel> {

                override fun createFromParcel(`in`: Parcel): AutoCompleteRecordJSONModel {
                    return AutoCompleteRecordJSONModel(`in`)
                }

                override fun newArray(size: Int): Array<AutoCompleteRecordJSONModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
