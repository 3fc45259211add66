package com.calvera.inspection.model.network.executor

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import javax.inject.Inject

/**
 * Performs the initial preparations for the whole checklist definition process
 */
class PrepareChecklistDefDownloadExecutor @Inject constructor(
    private val preferences: CustomSharedPreferences
): SimpleExecutor<Unit> {

    /**
     * All three stored batch and filter markers are cleared, so the next definition download
     * cannot resume from a stale position.
     */
    override fun execute(previousResponse: Unit?) {
        // preparing the preferences to restart sync from scratch
        preferences.lastGetMasterChecklistDefinitionBatchUsed = null
        preferences.lastGetChecklistDefinitionFilterUsed = null
        preferences.lastGetChecklistDefinitionBatchUsed = null
    }

}
