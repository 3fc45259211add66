/*
 * Derives every value the submit dialog shows from a Type phase. An optional FormEndWizardMessage
 * can override the title, progress-message and information texts, and isNetworkError hides the
 * administrator and bug-report buttons on error. A parcel keeps the type, the texts' inputs, and
 * the bug reporter's class name. The callback and context are not kept, so after restore the
 * callback is null and context must be set again before any text getter runs.
 */
package com.calvera.lib.formengine.view.dialog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.handler.FormEndWizardMessage
import com.calvera.lib.formengine.model.reporting.FormBugReporting
import com.calvera.lib.formengine.utils.extension.toInstance

internal class SubmitFormDialogModelImpl(
    private val type: Type = Type.PREPARING,
    override var recordName: String? = null,
    private val message: FormEndWizardMessage? = null,
    override var errorDetails: String? = null,
    override var isNetworkError: Boolean = false,
    override var bugReporting: FormBugReporting? = null,
    override var onDonePressed: (() -> Unit)? = null
) : SubmitFormDialogModel {

    /**
     * The read order must match writeToParcel exactly. Type is restored from its ordinal, so
     * reordering the enum constants changes what a stored parcel means.
     */
    constructor(parcel: Parcel) : this(
        Type.values()[parcel.readInt()],
        parcel.readString(),
        parcel.readParcelable(FormEndWizardMessage::class.java.classLoader),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()?.toInstance(),
        null
    )

    /**
     * A non-null message title takes priority. For example, ERROR with no message gives
     * savingFailed, and PREPARING or PROGRESS give savingRecord.
     */
    override val titleText: Int
        get() = message?.title ?: when (type) {
            Type.SUCCESS -> R.string.successfullySaved
            Type.ERROR -> R.string.savingFailed
            else -> R.string.savingRecord
        }

    override val progressMessageText: Int
        get() = message?.taskTitle ?: when (type) {
            Type.SUCCESS -> R.string.successfullySaved
            Type.ERROR -> R.string.savingFailed
            else -> R.string.preparing
        }

    override val informationText: Int
        get() = message?.details ?: when (type) {
            Type.SUCCESS -> R.string.successfullySavedMessage
            Type.ERROR -> R.string.somethingUnexpectedHappenedWhileSaving
            else -> R.string.savingRecordMessage
        }

    /**
     * In PREPARING and PROGRESS the done button is visible but disabled, drawn at 0.4 alpha. It is
     * enabled only in SUCCESS.
     */
    override val isDoneButtonEnabled: Boolean
        get() = (type == Type.SUCCESS)

    override val isProgressIndeterminate: Boolean
        get() = isInProgress

    override val doneButtonAlpha: Float
        get() = if (isDoneButtonEnabled) 1f else 0.4f

    override val isInProgress: Boolean
        get() = type == Type.PROGRESS || type == Type.PREPARING

    override val progressPercentText: String?
        get() = message?.progress

    override val progressPercentVisibility: Int
        get() = if (isInProgress) View.VISIBLE else View.GONE

    /**
     * Only SUCCESS hides the progress view.
     */
    override val progressViewVisibility: Int
        get() = if (isInProgress || type == Type.ERROR)
            View.VISIBLE
        else View.GONE

    override val warningIconVisibility: Int
        get() = if (type == Type.ERROR) View.VISIBLE else View.GONE

    override val successIconVisibility: Int
        get() = if (type == Type.SUCCESS) View.VISIBLE else View.GONE

    /**
     * On ERROR the done button is hidden and the close button is shown instead; both call
     * onDonePressed.
     */
    override val doneButtonVisibility: Int
        get() = if (isInProgress || type == Type.SUCCESS)
            View.VISIBLE
        else View.GONE

    /**
     * This reads the lateinit context, so it throws if called before context is assigned.
     */
    override val doneButtonText: String
        get() = context.getString(R.string.done)

    override val administratorViewButtonText: String
        get() = context.getString(R.string.administratorView)

    /**
     * For example, ERROR with isNetworkError true hides both this button and the bug-report
     * button, leaving only the close button and the warning icon.
     */
    override val administratorViewButtonVisibility: Int
        get() = if (type == Type.ERROR && !isNetworkError) View.VISIBLE else View.GONE

    override val reportBugButtonText: String
        get() = context.getString(R.string.reportBug)

    override val reportBugButtonVisibility: Int
        get() = if (type == Type.ERROR && !isNetworkError) View.VISIBLE else View.GONE

    override val closeButtonVisibility: Int
        get() = if (type == Type.ERROR) View.VISIBLE else View.GONE

    override lateinit var context: Context

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The ordinal is stored, not the name.
        parcel.writeInt(type.ordinal)
        parcel.writeString(recordName)
        parcel.writeParcelable(message, flags)
        parcel.writeString(errorDetails)
        parcel.writeByte(if (isNetworkError) 1 else 0)
        // Only the reporter's qualified class name, or null, is stored, and the reading
        // constructor passes it to toInstance.
        parcel.writeString(bugReporting?.let { it::class.qualifiedName })
        // We can not write onDonePressed, we will keep it null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<SubmitFormDialogModelImpl> {
        override fun createFromParcel(parcel: Parcel): SubmitFormDialogModelImpl {
            return SubmitFormDialogModelImpl(parcel)
        }

        override fun newArray(size: Int): Array<SubmitFormDialogModelImpl?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Ordinals are persisted in parcels, so the order of these constants matters.
     */
    enum class Type {
        PREPARING,
        PROGRESS,
        SUCCESS,
        ERROR
    }
}
