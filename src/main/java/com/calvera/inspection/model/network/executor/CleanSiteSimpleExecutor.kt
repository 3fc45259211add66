package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.realm.Site
import io.realm.Realm
import javax.inject.Inject

/**
 * Marks a site as deprecated when it has no checklist definition left that is not deprecated.
 */
class CleanSiteSimpleExecutor @Inject constructor(
    private val realm: Realm
): SimpleExecutor<Unit>  {

    /**
     * Assigning to managed Site objects needs a write transaction already open on [realm] by the
     * caller.
     */
    override fun execute(previousResponse: Unit?) {
        for(site in realm.where(Site::class.java).findAll()) {
            // A null or empty definition list counts as invalid. A single non-deprecated
            // definition un-deprecates the site.
            val allChecklistsInvalid = site.checklistDefinitions
                ?.takeIf { it.isNotEmpty() }
                ?.none { !it.deprecated }
                ?: true

            site.deprecated = allChecklistsInvalid
        }
    }
}
