/*
 * Contract for a host holding the observation being edited, its modified flag and a Realm, which
 * can also push fragments, including observation details by ID.
 */
package com.calvera.inspection.module.observation.details

import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.ObservationData
import io.realm.Realm

interface ObservationsFragmentManager
{
    var observationData: ObservationData?

    var isModified: Boolean

    val realmInstance: Realm?

    fun addObservationDetailsFragment(observationId: String?)

    fun addFragment(fragment: StackedFragment)
}
