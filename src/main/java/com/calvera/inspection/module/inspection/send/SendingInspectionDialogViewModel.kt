/*
 * Holds the mutable progress state for the sending dialog, and onProgress reads only the titles,
 * the global-step counters and the two visibility flags.
 */
package com.calvera.inspection.module.inspection.send

import android.view.View

class SendingInspectionDialogViewModel(
    var maxGlobalStep: Int? = null,
    var actualGlobalStep: Int = 0,
    var title: String? = null,
    var subtitle: String? = null,
    var info: String? = null,
    var maxNbChecklist: Int? = null,
    var actualIndexChecklist: Int = 0,
    var maxNbMedia: Int? = 0,
    var actualIndexMedia: Int = 0,
    var visibilitySubtitle : Int = View.VISIBLE,
    var visibilityInfo : Int = View.VISIBLE
)
