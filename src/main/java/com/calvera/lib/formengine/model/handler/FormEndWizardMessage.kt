/*
 * Carries five optional integers for a wizard-end message and passes them through Android parcels.
 * The parcel constructor reads the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.calvera.lib.formengine.model.handler

import android.os.Parcel
import android.os.Parcelable

data class FormEndWizardMessage(
    val title: Int? = null,
    val taskTitle: Int? = null,
    val details: Int? = null,
    val step: Int? = null,
    val numberOfSteps: Int? = null
) : Parcelable {

    /**
     * Gives "step/total" only when both values are set and step lies within 0..numberOfSteps. For
     * example, step 2 of 5 gives "2/5", while step 6 of 5 gives null.
     */
    internal val progress: String? by lazy {
        if (step != null && numberOfSteps != null && step in 0..numberOfSteps)
            "$step/$numberOfSteps"
        else
            null
    }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * writeValue also records nulls, so the "as? Int" reads bring absent fields back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(title)
        parcel.writeValue(taskTitle)
        parcel.writeValue(details)
        parcel.writeValue(step)
        parcel.writeValue(numberOfSteps)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormEndWizardMessage> {
        override fun createFromParcel(parcel: Parcel): FormEndWizardMessage {
            return FormEndWizardMessage(parcel)
        }

        override fun newArray(size: Int): Array<FormEndWizardMessage?> {
            return arrayOfNulls(size)
        }
    }
}
