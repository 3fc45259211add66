/*
 * Adapts a checklist definition for a selectable list row, keeping selection as membership of its
 * serverId in the shared InspectionData.checklistDefinitionIds, so every view model over the same
 * InspectionData sees the same choices.
 */
package com.calvera.inspection.module.inspection

import com.calvera.inspection.model.realm.ChecklistDefinition

class ChecklistDefinitionListViewModel(val checklistDefinition: ChecklistDefinition, private val inspectionData: InspectionData, val readOnly: Boolean) {
    val title
        get() = checklistDefinition.title ?: ""

    var checked: Boolean
        get() = inspectionData.checklistDefinitionIds.contains(checklistDefinition.serverId)
        set(value) {
            // With a null serverId, setting checked does nothing.
            checklistDefinition.serverId?.let { serverId ->
                if (value) {
                    inspectionData.checklistDefinitionIds.add(serverId.toInt())
                } else {
                    inspectionData.checklistDefinitionIds.remove(serverId.toInt())
                }
            }
        }
}
