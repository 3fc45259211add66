/*
 * Turns one ActionPlanData into what a row shows: a red cloud icon while serverId is null and a
 * plain cloud otherwise, plus the same details-then-title text that getDescription returns.
 */
package com.calvera.inspection.module.observation.details

import com.calvera.inspection.R

class ActionPlanListViewModel(val actionPlanData: ActionPlanData) {

    val syncImg: Int
        get() = if (actionPlanData.serverId == null) {
            R.drawable.ic_cloud_red
        } else {
            R.drawable.ic_cloud
        }

    val title: String
        get() {
            val details = actionPlanData.details
            val title = actionPlanData.title
            return when {
                !details.isNullOrEmpty() -> details
                !title.isNullOrEmpty() -> title
                else -> ""
            }
        }
}
