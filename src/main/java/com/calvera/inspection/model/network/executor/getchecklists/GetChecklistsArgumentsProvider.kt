/*
 * Builds the request that asks the server for checklists of inspections that are still flagged
 * `waitingForChecklists`, sending at most 100 at a time. It reads those inspections from Realm and
 * turns each one that has a server id into an id model. It saves the resulting filter in
 * preferences before returning the request, so the response handler can later clear the flag on
 * exactly those inspections. When no usable ids remain, it returns null.
 */
package com.calvera.inspection.model.network.executor.getchecklists

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.ChecklistsFilter
import com.calvera.inspection.model.jsonmodel.GetChecklistsRequest
import com.calvera.inspection.model.jsonmodel.InspectionIdJSONModel
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.Inspection
import io.realm.Realm
import java.util.Date
import javax.inject.Inject
import javax.inject.Named

class GetChecklistsArgumentsProvider @Inject constructor(
    @Named("ApplicationLanguage")
    private val applicationLanguage: String,
    private val preferences: CustomSharedPreferences,
    private val realm: Realm
) : ArgumentsProvider<GetChecklistsRequest> {

    // <editor-fold desc="Methods">
    private fun createInspectionIdJSONModel(inspection: Inspection): InspectionIdJSONModel? {
        val serverId = inspection.serverId

        // An inspection without a server id yields null, and `mapNotNull` below drops it. A
        // missing creation date falls back to the current time.
        if (serverId != null) {
            return InspectionIdJSONModel(
                inspection.creationDate ?: Date(),
                serverId
            )
        }

        return null
    }

    override fun from(response: Any?): GetChecklistsRequest? {
        val filter = ChecklistsFilter()

        val inspections = realm
            .where(Inspection::class.java)
            .equalTo("waitingForChecklists", true)
            .findAll()

        // The 100 cap is applied before inspections without a server id are dropped, so a batch
        // can hold fewer than 100 ids. For example, 250 waiting inspections send only the first
        // 100.
        if (inspections.size > 100) {
            filter.inspectionIds = inspections
                .subList(0, 100)
                .mapNotNull { inspection -> createInspectionIdJSONModel(inspection) }
        } else {
            filter.inspectionIds = inspections
                .mapNotNull { inspection -> createInspectionIdJSONModel(inspection) }
        }

        // Elvis binds tighter than `!=`, so this reads as `(size ?: 0) != 0`. A null or empty id
        // list returns null and leaves the stored filter unchanged.
        if (filter.inspectionIds?.size ?: 0 != 0) {
            preferences.lastGetChecklistsFilterUsed = filter

            val getChecklistsRequest = GetChecklistsRequest(
                filter,
                this@GetChecklistsArgumentsProvider.applicationLanguage
            )

            return getChecklistsRequest
        }

        return null
    }
    // </editor-fold>
}
