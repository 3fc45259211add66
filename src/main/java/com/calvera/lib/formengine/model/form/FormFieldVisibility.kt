/*
 * Holds per-mode read and write permissions for a form field and answers, for a given InputMode,
 * whether the field may be shown or edited. Instances come from a JSON model, where missing values
 * default to permissive, from the accessAll preset, or from a Parcel. writeToParcel writes view,
 * add and edit in that order, and the parcel constructor must read them back in the same order.
 */
package com.calvera.lib.formengine.model.form

import android.os.Parcel
import android.os.Parcelable

import com.calvera.lib.formengine.model.builder.jsonmodel.FieldVisibilityModeJsonModel

class FormFieldVisibility(
        private val view: Access,
        private val add: Access,
        private val edit: Access) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FormFieldVisibility> {

        /**
         * Fully permissive preset except view mode, which stays read-only.
         */
        fun accessAll() = FormFieldVisibility(
                view = Access(read = true, write = false),
                add = Access(read = true, write = true),
                edit = Access(read = true, write = true)
        )

        override fun createFromParcel(parcel: Parcel): FormFieldVisibility = FormFieldVisibility(parcel)

        override fun newArray(size: Int): Array<FormFieldVisibility?> = arrayOfNulls(size)

    }

    /**
     * A null model or any missing entry falls back to true, so a model with only add.write=false
     * yields add=(true,false) with everything else readable; view.write is forced to false
     * whatever the JSON says.
     */
    constructor(jsonModel: FieldVisibilityModeJsonModel?) : this(
            Access(
                    read = jsonModel?.view?.read ?: true,
                    write = false
            ),
            Access(
                    read = jsonModel?.add?.read ?: true,
                    write = jsonModel?.add?.write ?: true
            ),
            Access(
                    read = jsonModel?.edit?.read ?: true,
                    write = jsonModel?.edit?.write ?: true
            )
    )

    /**
     * Reads the three Access values in the order writeToParcel wrote them; !! throws if any entry
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Access::class.java.classLoader)!!,
            parcel.readParcelable(Access::class.java.classLoader)!!,
            parcel.readParcelable(Access::class.java.classLoader)!!
    )

    /**
     * Any mode other than these three is denied both here and in canWrite.
     */
    fun canRead(mode: InputMode): Boolean = when (mode) {
        InputMode.ADD -> add.read
        InputMode.EDIT -> edit.read
        InputMode.VIEW -> view.read
        else -> false
    }

    fun canWrite(mode: InputMode): Boolean = when (mode) {
        InputMode.ADD -> add.write
        InputMode.EDIT -> edit.write
        InputMode.VIEW -> view.write
        else -> false
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(view, flags)
        parcel.writeParcelable(add, flags)
        parcel.writeParcelable(edit, flags)
    }

    class Access(val read: Boolean, val write: Boolean = false) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Access> {

            override fun createFromParcel(parcel: Parcel): Access = Access(parcel)

            override fun newArray(size: Int): Array<Access?> = arrayOfNulls(size)

        }

        /**
         * Each flag takes one byte, with nonzero meaning true, matching writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
                parcel.readByte() != 0.toByte(),
                parcel.readByte() != 0.toByte()
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (read) 1 else 0)
            parcel.writeByte(if (write) 1 else 0)
        }

    }

}
