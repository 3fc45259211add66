/*
 * Maps integer codes to completeness modes by each constant's explicit value, not by its ordinal.
 */
package com.calvera.inspection.model.enum_

enum class InspectionCompletenessType(val value: Int) {
    ChecklistProgress(1),
    InspectionWorkflow(2),
    ChecklistProgressAndInspectionWorkflow(3);

    companion object {
        // Convert int value to enum.
        fun fromInt(index: Int?): InspectionCompletenessType = when(index) {
            // A null or unmatched code, such as 0 or 4, falls back to ChecklistProgress.
            InspectionWorkflow.value -> InspectionWorkflow
            ChecklistProgressAndInspectionWorkflow.value -> ChecklistProgressAndInspectionWorkflow
            else -> ChecklistProgress
        }
    }
}
