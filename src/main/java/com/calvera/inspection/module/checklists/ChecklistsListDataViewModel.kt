/*
 * Holds the checklists, header state and Realm handle behind the checklist list, and maps adapter
 * positions to data. When the header is active, every position is shifted down by one so that
 * position 0 belongs to the header. Observation counts are built once, on first use, as plural
 * strings in checklist order.
 */
package com.calvera.inspection.module.checklists

import android.content.res.Resources
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Observation
import io.realm.Realm
import java.util.Date

class ChecklistsListDataViewModel(
    val checklistList: List<Checklist>?,
    val nbFieldToReview: Int,
    val isSeen: Boolean,
    val isMobileHeaderActive: Boolean,
    val realm: Realm?,
    val resources: Resources,
) {

    val observationsNumberList: List<String>? by lazy {
        setObservationNumberList(checklistList)
    }

    fun getElement (position: Int) : Checklist? {
        return if (isMobileHeaderActive) checklistList?.get(position - 1) else checklistList?.get(position)
    }

    fun getElementObservation (position: Int) : String? {
        return if (isMobileHeaderActive) observationsNumberList?.get(position - 1) else  observationsNumberList?.get(position)
    }

    /**
     * A null checklist list gives 0, even when the header is active.
     */
    val elementsCount: Int
        get() = checklistList?.size?.plus(if (isMobileHeaderActive) 1 else 0) ?: 0

    fun setObservationNumberList(checkLists : List<Checklist>?): List<String> {
        val numberList = ArrayList<String>()

        checkLists?.let { lists ->
            for (checklist in lists) {

                // Counts the observations linked to this checklist through their question that
                // have no deprecatedDate. Without a realm, the count is 0.
                val observationNumber = realm?.where(Observation::class.java)
                    ?.equalTo("question.checklist.id", checklist.id)
                    ?.equalTo("deprecatedDate", null as Date?)
                    ?.count()?.toInt() ?: 0

                // The count both selects the plural form and fills its placeholder.
                val observationNumberString = resources.getQuantityString(R.plurals.nbObservations, observationNumber, observationNumber)
                numberList.add(observationNumberString)

            }
        }
        return numberList
    }
}
