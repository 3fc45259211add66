package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.jsonmodel.MobileHeaderJSONModel
import com.calvera.inspection.model.realm.Inspection

/**
 * The shown implementation logs failures instead of throwing, and leaves unsynced records
 * untouched.
 */
interface MobileHeaderItemUpdater {

    /**
     * Updates headers values for the given [inspection] from the [items].
     * If there is no [Inspection.getFormRecordId], this could create a new record
     * associated to this inspection.
     */
    fun update(items: List<MobileHeaderJSONModel>, inspection: Inspection)
}
