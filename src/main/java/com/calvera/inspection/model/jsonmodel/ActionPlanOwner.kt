/*
 * Parcelable autocomplete entry for an action-plan owner: Gson fills id and name, and the searchId
 * and searchTitle getters expose them to AutoCompleteData users.
 */
package com.calvera.inspection.model.jsonmodel

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.autocomplete.AutoCompleteData
import com.google.gson.annotations.SerializedName

class ActionPlanOwner(
    @SerializedName("id")
    private val id: Long,

    @SerializedName("name")
    private val name: String?) : AutoCompleteData {

    override val searchId: Long get() = id
    override val searchTitle: String? get() = name

    // *****************************************
    // Parcelable
    // *****************************************

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id first and then the name; the Parcel constructor reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(searchId)
            writeString(searchTitle)
        }
    }

    /**
     * Android looks up this CREATOR to rebuild owners from parcels; newArray returns an array
     * whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<ActionPlanOwner> {
        override fun createFromParcel(parcel: Parcel): ActionPlanOwner {
            return ActionPlanOwner(parcel)
        }

        override fun newArray(size: Int): Array<ActionPlanOwner?> {
            return arrayOfNulls(size)
        }
    }
}
