/*
 * Holds the migration dialog's state as LiveData plus a network-error flag. It derives every text
 * and visibility the dialog shows through getters that are recomputed on each read. It also writes
 * the migration flags to preferences once the migration succeeds.
 */
package com.calvera.inspection.module.observation.multipleObservations.migration

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.instabug.bug.BugReporting

class MigrationViewDialogModel (
    private val context: Context,
    private val preferences: CustomSharedPreferences = Inspection.app.preferences
) {

    enum class Status { PROGRESS, ERROR }

    /**
     * This flag is not observable, so changing it alone never refreshes the view. It must be set
     * before a LiveData value changes.
     */
    var isNetworkError = false
    var status = MutableLiveData(Status.PROGRESS)
    var error = MutableLiveData<String?>(null)
    var step = MutableLiveData(1)
    /**
     * The step count matches the three step labels in progressMessageText.
     */
    private val maxStep by lazy { 3 }

    val administratorViewButtonText: String
        get() = context.resources.getString(R.string.administratorView)

    /**
     * Shown only for errors that are not network errors, the same rule as
     * reportBugButtonVisibility.
     */
    val administratorViewButtonVisibility: Int
        get() = if (status.value == Status.ERROR && !isNetworkError) View.VISIBLE else View.GONE

    val closeButtonVisibility: Int
        get() = if (status.value == Status.ERROR) View.VISIBLE else View.GONE

    val informationText: String
        get() = when (status.value) {
            Status.ERROR ->
                when {
                    isNetworkError -> context.resources.getString(R.string.updatingErrorNetwork)
                    else -> "${context.resources.getString(R.string.downloadingError)}"
                        .format(step.value)
                }

            // A null status is treated like PROGRESS.
            Status.PROGRESS, null -> context.resources.getString(R.string.downloadingDetails)
        }

    /**
     * Each read builds a new listener that opens Instabug bug reporting.
     */
    val onReportErrorTapped: View.OnClickListener
        get() = View.OnClickListener { BugReporting.show(0, 4) }

    /**
     * At step 2 this yields "2/3" in left-to-right layouts and "3/2" when isRtl is true.
     */
    val progressIndicator: String
        get() = if (context.resources.getBoolean(R.bool.isRtl)) {
            "$maxStep/${step.value}"
        } else {
            "${step.value}/$maxStep"
        }

    /**
     * During progress, steps outside 1 to 3 fall back to the generic downloading text. Any status
     * other than PROGRESS shows the setup failure text.
     */
    val progressMessageText: String
        get() = if (status.value == Status.PROGRESS) context.resources.getString(
            when (step.value) {
                1 -> R.string.preparing
                2 -> R.string.downloadingQuestions
                3 -> R.string.downloadingObservations
                else -> R.string.downloading
            }
        ) else context.resources.getString(R.string.setupFailure)

    val progressPercentVisibility: Int
        get() = if (status.value == Status.PROGRESS) View.VISIBLE else View.GONE

    val reportBugButtonText: String
        get() = context.resources.getString(R.string.reportBug)

    val reportBugButtonVisibility: Int
        get() = if (status.value == Status.ERROR && !isNetworkError) View.VISIBLE else View.GONE

    val titleText: String
        get() = context.resources.getString(
            when (status.value) {
                Status.ERROR -> R.string.somethingWentWrong
                Status.PROGRESS, null -> R.string.upgradingApplication
            }
        )

    val warningIconVisibility: Int
        get() = if (status.value == Status.ERROR) View.VISIBLE else View.GONE

    val isProgressIndeterminate
        get() = status.value == Status.PROGRESS

    /**
     * The two preference flags are always written as opposites.
     */
    fun setMultipleObservationMigrationDone(isDone: Boolean) {
        preferences.isMigrationAlreadyDone = isDone
        preferences.isMigrationNeeded = !isDone
    }
}
