/*
 * Holds mutable error details, and onFailure force-unwraps both visibility fields, which default
 * to null.
 */
package com.calvera.inspection.module.inspection.send

class SendingInspectionErrorDialogViewModel(
    var title: String? = null,
    var subtitle: String? = null,
    var info: String? = null,
    var isNetworkError: Boolean = false,
    var subtitleVisibility : Int? = null,
    var infoVisibility : Int? = null
)
