/*
 * Holds the dialog's state as two LiveData values, a raw setup step and an optional ServerError.
 * From these it derives the layout, texts and button visibility that ProgressDialogImpl reads
 * after each change. Raw steps are grouped into phases 0 to 5, shown against a fixed maximum of 5,
 * with one subtitle per phase.
 */
package com.calvera.inspection.module.onBoarding

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.MutableLiveData
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.error.ServerError
import com.calvera.inspection.utils.BugReportingWrapper
import com.calvera.inspection.utils.BugReportingWrapperImpl
import com.calvera.inspection.utils.OnOneClickListener

/**
 * Model for ProgressDialog that handles computation and state
 * @param bugReportingWrapper Allows to report bugs.
 */
class ProgressDialogModel(private val context: Context, private val bugReportingWrapper: BugReportingWrapper = BugReportingWrapperImpl())  {

    /**
     * Raw step numbers as passed to onProgress, not the phase that is displayed.
     */
    var step = MutableLiveData(0)
    var error = MutableLiveData<ServerError?>(null)
    /**
     * Invoked from the error layout's OK button; by default it does nothing.
     */
    var onErrorClose: () -> Unit = {}

    private val maxStep: Int by lazy { 5 }

    val progressTitle: String by lazy { context.resources.getString(R.string.setup) }
    val errorTitle: String by lazy { context.resources.getString(R.string.setupFailure) }
    val okButtonTitle: String by lazy { context.resources.getString(R.string.ok) }
    val reportErrorButtonTitle: String by lazy { context.resources.getString(R.string.reportBug) }

    /**
     * Groups raw steps into phases; for example, step 7 falls in 4..9 and gives phase 2, shown as
     * "2/5". Null, negative or greater-than-16 steps fall back to 0.
     */
    private val currentStep: Int get() {
        return when (step.value) {
            0, 1, 2 -> 0 // Connecting
            3 -> 1 // Inspections
            in 4..9 -> 2 // Checklists
            in 10..13 -> 3 // Questions
            14 -> 4 // Answers
            in 15..16 -> 5 // Observations
            else -> 0
        }
    }

    /**
     * A null error counts as neither a login nor a network error.
     */
    private val hasLoginError: Boolean get() = error.value?.isLoginError == true
    private val hasNetworkError: Boolean get() = error.value?.isNetworkError == true

    val onReportErrorTapped : View.OnClickListener by lazy {
        object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                bugReportingWrapper.show(0)
            }
        }
    }

    /**
     * Uses the same null test as hasError, so the layout and the branch that fills it always
     * agree.
     */
    @LayoutRes fun getLayoutId(): Int {
        return if (error.value == null) {
            R.layout.dialog_progress
        } else {
            R.layout.dialog_sync_error
        }
    }
    fun getErrorSubtitle(): String {
        // Prefers the server's message and falls back to the generic setup-failure text when the
        // error or its message is null.
        return error.value?.message ?: context.resources.getString(R.string.setupFailureDetails)
    }
    fun getReportErrorButtonVisibility(): Int {
        // The report button is hidden for network and login errors and shown for every other
        // error.
        return if (hasNetworkError || hasLoginError) View.GONE else View.VISIBLE
    }
    fun getProgressSubtitle(): String {
        // The ranges mirror currentStep, so steps 0 to 2 and any unmatched step show the
        // connecting text.
        return when (step.value) {
            3 -> context.resources.getString(R.string.downloadingInspections)
            in 4..9 -> context.resources.getString(R.string.downloadingChecklists)
            in 10..13 -> context.resources.getString(R.string.downloadingQuestions)
            14 -> context.resources.getString(R.string.downloadingAnswers)
            in 15..16 -> context.resources.getString(R.string.downloadingObservations)
            else -> context.resources.getString(R.string.connecting)
        }
    }
    fun getProgressIndicator(): String {
        // Right-to-left reverses the order: step 14 gives phase 4, shown as "4/5", or as "5/4"
        // when isRtl is true.
        return if (context.resources.getBoolean(R.bool.isRtl)) {
            "$maxStep/$currentStep"
        } else {
            "$currentStep/$maxStep"
        }
    }
    val hasError: Boolean get() {
        return (error.value != null)
    }
}
