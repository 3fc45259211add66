/*
 * Wraps the flat mixed list built by ObservationListProvider. By position, it answers whether an
 * item is an Inspection header or an Observation row. A null list reports 0 items and false for
 * both checks.
 */
package com.calvera.inspection.module.observation

import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.Observation

class ObservationListDataSource(private val items: List<Any>?) {

    fun getObservationAt(index: Int): Observation {
        return items?.get(index) as Observation
    }

    val nbItem: Int
        get() = items?.size ?: 0

    fun getHeaderAt(index: Int): Inspection {
        return items?.get(index) as Inspection
    }

    fun isObservationAt(index: Int): Boolean =  items?.get(index) is Observation

    fun isHeaderAt(index: Int): Boolean =  items?.get(index) is Inspection

}
