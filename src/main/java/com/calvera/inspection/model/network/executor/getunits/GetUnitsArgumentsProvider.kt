/*
 * Builds a GetUnits request for one UnitCategory flagged isWaitingForUnit. The filter is saved in
 * preferences so that GetUnitsResponseHandler can clear that category's flag afterwards. It
 * returns null when no category is waiting or when the one found has a null symbol.
 */
package com.calvera.inspection.model.network.executor.getunits

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetUnitsFilter
import com.calvera.inspection.model.jsonmodel.GetUnitsRequest
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.UnitCategory
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

class GetUnitsArgumentsProvider @Inject constructor(
    @Named(value = "ApplicationLanguage")
    val applicationLanguage: String,
    var realm: Realm,
    var preferences: CustomSharedPreferences
) : ArgumentsProvider<GetUnitsRequest> {

    override fun from(response: Any?): GetUnitsRequest? {
        var getUnitsRequest: GetUnitsRequest? = null

        val getUnitsFilter = GetUnitsFilter()

        // No sort is applied, so which waiting category goes first is not fixed. The others are
        // sent in later rounds while hasNext stays true.
        val category = realm.where(UnitCategory::class.java)
            .equalTo("isWaitingForUnit", true)
            .findFirst()

        getUnitsFilter.category = category?.symbol

        if (getUnitsFilter.category != null) {
            preferences.lastGetUnitsFilterUsed = getUnitsFilter
            getUnitsRequest = GetUnitsRequest(getUnitsFilter, applicationLanguage)
        }

        return getUnitsRequest
    }
}
