/*
 * Holds one observation as a plain object that can be serialized to JSON with Gson field names,
 * passed through a Bundle as a Parcelable, or built from a Realm Observation. The Realm
 * constructor copies fields and wraps child media files and action plans in their own data
 * classes. The Parcel constructor must read values in exactly the order writeToParcel writes them.
 * Media files flagged for deletion stay in allMediaFiles, and therefore in the parcel, but are
 * hidden by mediaFiles.
 */
package com.calvera.inspection.module.observation

import android.os.Parcel
import android.os.Parcelable
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.model.realm.ObservationType
import com.calvera.inspection.module.observation.details.ActionPlanData
import com.calvera.inspection.module.observation.details.MediaFileData
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmResults
import java.io.Serializable
import java.util.Date
import java.util.UUID

data class ObservationData(
    @SerializedName("id")
    var id: String? = UUID.randomUUID().toString(),

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("types")
    var types: MutableList<Int> = ArrayList<Int>(),

    @SerializedName("typesIds")
    var typeIds: List<Int> = emptyList(),

    @SerializedName("modifiedSinceLastSynchronization")
    var modifiedSinceLastSynchronization: Boolean = false,

    @SerializedName("date")
    var date: Date? = null,

    @SerializedName("questionId")
    var questionId: String? = null,

    @SerializedName("mediaFiles")
    var allMediaFiles: ArrayList<MediaFileData> = ArrayList(),

    @SerializedName("serverId")
    var serverId: Int? = null,

    @SerializedName("solved")
    var solved: Boolean = false,


    @SerializedName("actionPlansData")
    var actionPlansData: ArrayList<ActionPlanData> = ArrayList(),

    ): Serializable, Parcelable {

        /**
         * A null observation still yields a usable object: a fresh random id, the current date,
         * false flags and empty lists; types is never filled here and stays empty.
         */
        constructor(observation: Observation?): this(
            id = observation?.id ?: UUID.randomUUID().toString(),
            text = observation?.text,
            typeIds = observation?.typeIds ?: emptyList(),
            modifiedSinceLastSynchronization = observation?.modifiedSinceLastSynchronization ?: false,
            date = observation?.date ?: Date(),

            questionId = observation?.question?.id,
            allMediaFiles = ArrayList(
                observation?.mediaFiles?.map { mediaFile ->
                    MediaFileData(mediaFile)
                } ?: emptyList()
            ),
            serverId = observation?.serverId,
            solved = observation?.solved ?: false,

            actionPlansData = ArrayList(
                observation?.actionPlans?.map { actionPlan ->
                    ActionPlanData(actionPlan)
                } ?: emptyList()
            ),
        )

        /**
         * Reads each value in the same order as writeToParcel; serverId uses readValue so a
         * written null comes back as null rather than 0.
         */
        constructor(parcel: Parcel) : this(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>,
                        parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>,
                        parcel.readByte() != 0.toByte(),
                        Date(parcel.readLong()),
                        parcel.readString(),
                        serverId = parcel.readValue(Int::class.java.classLoader) as? Int,
                        solved = parcel.readByte() != 0.toByte(),
        ) {
            // The typed lists are read after the primary constructor runs, action plans first and
            // then media files, matching the last two writes in writeToParcel.
            ArrayList<ActionPlanData>().let{
                parcel.readTypedList(it, ActionPlanData.CREATOR)
                actionPlansData = it
            }
            ArrayList<MediaFileData>().let{
                parcel.readTypedList(it, MediaFileData.CREATOR)
                allMediaFiles = it }
        }


        /**
         * Looks up the ObservationType rows whose serverId is one of typeIds, e.g. typeIds [3, 7]
         * returns the types with serverId 3 or 7; returns null when no Realm is given.
         */
        fun observationTypes(
            realm: Realm?
        ): RealmResults<ObservationType>? {
            return realm?.let { r ->
                r.where(ObservationType::class.java)
                    ?.`in`("serverId", typeIds.toTypedArray())
                    ?.findAll()
            }
        }


        /**
         * Builds a new list on every access, leaving out files marked shouldBeDeleted; with three
         * files of which one is marked, it returns the other two.
         */
        val mediaFiles: List<MediaFileData>
            get() {
                return ArrayList<MediaFileData>().also {
                    for (m in allMediaFiles) {
                        if (!m.shouldBeDeleted) it.add(m)
                    }
                }
            }


        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(text)
            parcel.writeList(types.toList())
            parcel.writeList(typeIds)
            parcel.writeByte(if (modifiedSinceLastSynchronization) 1 else 0)
            // A null date is written as the current time, so after a round trip through a Parcel
            // the date is never null.
            parcel.writeLong((date ?: Date()).time)
            parcel.writeString(questionId)
            parcel.writeValue(serverId)
            parcel.writeByte(if (solved) 1 else 0)

            parcel.writeTypedList(actionPlansData)
            parcel.writeTypedList(allMediaFiles)
        }

        override fun describeContents(): Int {
            return 0
        }


        /**
         * Parcelable requires a static field named CREATOR; the named companion object provides
         * it.
         */
        companion object CREATOR : Parcelable.Creator<ObservationData> {
                override fun createFromParcel(parcel: Parcel): ObservationData {
                    return ObservationData(parcel)
                }

                override fun newArray(size: Int): Array<ObservationData?> {
                    return arrayOfNulls(size)
                }
            }

    }
