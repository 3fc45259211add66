/*
 * Holds the success message and the counts as strings, and onSuccess shows them as given, so a
 * null count reads "null".
 */
package com.calvera.inspection.module.inspection.send

class SendingInspectionSuccessDialogViewModel(
        var nbObservationsUpdated: String? = null,
        var nbCommentsUpdated: String? = null,
        var nbActionPlansUpdated: String? = null,
        var successMessage: String? = null,
        var nbAnsweredChecklist: String? = null
)
