package com.calvera.inspection.model.network.executor

import io.realm.Realm

/**
 * The caller owns the Realm. The implementation edits managed Inspection objects in it.
 */
interface MobileHeaderCleanerExecutor {

    /**
     * Cleans the mobile headers from the app if needed
     */
    fun execute(realm: Realm)
}
