/*
 * Holds one action plan as a plain object that Gson maps by the serialized names and Android
 * passes between components as a Parcel. It is built from an ActionPlan model (taking its
 * observation's id), from a Parcel, or from defaults. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.calvera.inspection.module.observation.details

import android.os.Parcel
import android.os.Parcelable
import com.calvera.inspection.model.realm.ActionPlan
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import java.util.UUID

data class ActionPlanData(
    @SerializedName("id")
    var id: String? = UUID.randomUUID().toString(),

    @SerializedName("serverId")
    var serverId: Int? = null,

    @SerializedName("details")
    var details: String? = null,

    @SerializedName("dueDate")
    var dueDate: Date? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("ownerServerId")
    var ownerServerId: Int? = null,

    @SerializedName("ownerName")
    var ownerName: String? = null,

    @SerializedName("isModified")
    var isModified: Boolean = false,

    @SerializedName("observationId")
    var observationId: String? = null

) : Serializable, Parcelable {
    /**
     * A null actionPlan, or one with a null id, gets a new UUID. A null actionPlan also leaves
     * isModified false and every other field null.
     */
    constructor(actionPlan: ActionPlan?) : this(
        actionPlan?.id ?: UUID.randomUUID().toString(),
        actionPlan?.serverId,
        actionPlan?.details,
        actionPlan?.dueDate,
        actionPlan?.title,
        actionPlan?.ownerServerId,
        actionPlan?.ownerName,
        actionPlan?.isModified ?: false,
        actionPlan?.observation?.id
    )

    /**
     * Nullable Ints and the Date are read with readValue so that null survives the round trip, and
     * any non-zero byte reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()
    )

    /**
     * Details win over title: details "" with title "Fix rail" returns "Fix rail", and both empty
     * returns "".
     */
    fun getDescription(): String {
        val details = details
        val title = title
        return when {
            !details.isNullOrEmpty() -> details
            !title.isNullOrEmpty() -> title
            else -> ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(serverId)
        parcel.writeString(details)
        parcel.writeValue(dueDate)
        parcel.writeString(title)
        parcel.writeValue(ownerServerId)
        parcel.writeString(ownerName)
        parcel.writeByte(if (isModified) 1 else 0)
        parcel.writeString(observationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator by its CREATOR name to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActionPlanData> {
        override fun createFromParcel(parcel: Parcel): ActionPlanData {
            return ActionPlanData(parcel)
        }

        override fun newArray(size: Int): Array<ActionPlanData?> {
            return arrayOfNulls(size)
        }
    }
}
