/*
 * Describes one state of the submit dialog. It holds read-only display values that
 * SubmitFormDialog copies into its views, plus writable inputs that the dialog or its caller fill
 * in. The title, progress-message and information values are string resource IDs formatted with
 * recordName, and the visibility values are View visibility constants. The model is Parcelable, so
 * a state can be stored and rebuilt.
 */
package com.calvera.lib.formengine.view.dialog

import android.content.Context
import android.os.Parcelable
import com.calvera.lib.formengine.model.reporting.FormBugReporting

interface SubmitFormDialogModel : Parcelable {
    val isInProgress: Boolean
    val doneButtonText: String
    val isProgressIndeterminate: Boolean
    val isDoneButtonEnabled: Boolean
    val doneButtonAlpha: Float
    val progressPercentText: String?
    val progressPercentVisibility: Int
    val progressViewVisibility: Int
    val successIconVisibility: Int
    val reportBugButtonText: String
    val administratorViewButtonText: String
    val informationText: Int
    val progressMessageText: Int
    val titleText: Int
    val warningIconVisibility: Int
    val doneButtonVisibility: Int
    val closeButtonVisibility: Int
    val administratorViewButtonVisibility: Int
    val reportBugButtonVisibility: Int

    /**
     * SubmitFormDialog.update assigns this before reading any display value.
     */
    var context: Context
    var recordName: String?
    var errorDetails: String?
    var isNetworkError: Boolean
    var onDonePressed: (() -> Unit)?
    var bugReporting: FormBugReporting?

}
