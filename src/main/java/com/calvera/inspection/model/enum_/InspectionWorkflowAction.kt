/*
 * Lists the two workflow outcomes: take no action, or submit.
 */
package com.calvera.inspection.model.enum_

enum class InspectionWorkflowAction {
    InspectionWorkflowActionNoAction,
    InspectionWorkflowActionSubmit
}
