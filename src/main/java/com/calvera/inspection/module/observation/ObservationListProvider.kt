/*
 * Builds the flat list the observation screen shows from every Inspection in Realm, sorted by
 * endDate descending, with ties sorted by title.
 */
package com.calvera.inspection.module.observation

import com.calvera.inspection.model.realm.Inspection

import io.realm.Realm
import io.realm.Sort

class ObservationListProvider(val realm: Realm) {

    fun generate(): List<Any> {
        val list = mutableListOf<Any>()
        realm.where(Inspection::class.java)
            .sort(arrayOf("endDate", "title"), arrayOf(Sort.DESCENDING, Sort.ASCENDING))
            .findAll().forEach { inspection ->
                inspection.observations?.let { observations ->
                    if (observations.isEmpty()) {
                        return@let
                    }
                    list.add(inspection)
                    list.addAll(observations)
                }
            }
        return list
    }
}
