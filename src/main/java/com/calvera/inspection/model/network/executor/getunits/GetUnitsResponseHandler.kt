/*
 * Writes a GetUnits response into Realm by updating or creating the Unit for each item's id and
 * linking it to the UnitCategory with the item's symbol, creating that category if absent. Units
 * still flagged toBeDeleted are then removed. The category from the last stored filter has its
 * waiting flag cleared, so it stops being requested. hasNext keeps the loop going while any
 * category waits.
 */
package com.calvera.inspection.model.network.executor.getunits

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetUnitsResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.Unit
import com.calvera.inspection.model.realm.UnitCategory
import io.realm.Realm
import org.slf4j.LoggerFactory
import javax.inject.Inject

class GetUnitsResponseHandler @Inject constructor(
    private val preferences: CustomSharedPreferences,
    private val realm: Realm
) : ResponseHandler<GetUnitsResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetUnitsResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetUnitsResponse) {
        LOG.debug("Handle the GetUnitsResponse.")

        response.items.forEach { itemApiModel ->
            val unit = realm.where(Unit::class.java)
                .equalTo("serverId", itemApiModel.id)
                .findFirst() ?: realm.createObject(Unit::class.java, itemApiModel.id)

            if (unit != null) {
                unit.name = itemApiModel.name
                unit.symbol = itemApiModel.symbol
                // Clearing this flag protects every returned unit from the purge after the loop.
                // Units missing from the response keep whatever flag they already had.
                unit.toBeDeleted = false

                val category = realm.where(UnitCategory::class.java)
                    .equalTo("symbol", itemApiModel.category)
                    .findFirst() ?: realm.createObject(
                    UnitCategory::class.java,
                    itemApiModel.category
                )

                unit.unitCategory = category

                unit.unitCategory?.isWaitingForUnit = false

            } else {
                LOG.error("Fail to get and/or create a Unit with the id: ${itemApiModel.id}")
            }
        }

        // This purge runs after the loop, so the units in this response are already unflagged.
        realm.where(Unit::class.java).equalTo("toBeDeleted", true)
            .findAll().deleteAllFromRealm()

        val lastFilterUsed = preferences.lastGetUnitsFilterUsed

        // A category whose response listed no units is cleared here. Otherwise hasNext would stay
        // true and the same request would repeat.
        val category = realm.where(UnitCategory::class.java)
            .equalTo("symbol", lastFilterUsed?.category)
            .findFirst()

        category?.isWaitingForUnit = false
    }

    override fun hasNext(response: GetUnitsResponse): Boolean {
        // Counts categories whose isWaitingForUnit is true; the response itself is not inspected.
        return realm.where(UnitCategory::class.java)
            .equalTo("isWaitingForUnit", true)
            .count() > 0
    }
}
