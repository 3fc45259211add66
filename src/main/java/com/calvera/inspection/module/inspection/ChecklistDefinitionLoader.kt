/*
 * Picks the checklist definitions offered for an inspection's site: Realm drops deprecated,
 * createAsManyAs and askAsManyAs entries and sorts by order, then title, and the results are then
 * kept only if they have sections and list that site.
 */
package com.calvera.inspection.module.inspection

import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Site

import io.realm.Realm
import io.realm.Sort

class ChecklistDefinitionLoader(val inspection: InspectionData, val realm: Realm) {
    fun load(): List<ChecklistDefinition> {
        val site = realm.where(Site::class.java).equalTo("serverId", inspection.siteId).findFirst()

        val sorted = realm.where(ChecklistDefinition::class.java).equalTo("deprecated", false)
                .equalTo("createAsManyAs", false)
                .equalTo("askAsManyAs", false)
                .sort(arrayOf("order", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING)).findAll()

        // A definition with a null sites list is left out.
        return sorted.filter { it.sections.isNotEmpty() && (it.sites?.contains(site) ?: false) }
    }
}
