/*
 * Turns a Checklist and its preformatted observation count into the display values for one list
 * card.
 */
package com.calvera.inspection.module.checklists

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Checklist
import java.util.Locale
import kotlin.math.floor

class ChecklistListCardViewModel(
        val checklist : Checklist,
        val observationsNumber : String,
) {
    val id: String? = checklist.id
    val title : String = (checklist.definition?.title ?: "").uppercase(Locale.getDefault())
    /**
     * The progress is scaled to a percentage and rounded down. For example, 0.456 gives "45%" here
     * and 45 for progressPercentage.
     */
    val progress : String = "${floor(checklist.progress * 100).toInt()}%"

    val inspectedObjectName : String
        get() = checklist.inspectedObjectRecord?.name ?: ""

    val progressPercentage : Int
        get() = (checklist.progress * 100).toInt()

    val syncIcon : Int
        get() = if (checklist.isModified) R.drawable.ic_cloud_red else R.drawable.ic_cloud
}
