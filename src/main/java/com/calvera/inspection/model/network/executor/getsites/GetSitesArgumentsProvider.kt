/*
 * Builds a GetSites request from the Realm sites not yet marked downloaded, sending at most 1000
 * of their server ids. The filter it sends is saved in preferences so that GetSitesResponseHandler
 * can later mark exactly those sites as downloaded. When no ids are left, it returns null and
 * leaves the stored filter unchanged.
 */
package com.calvera.inspection.model.network.executor.getsites

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetSitesFilter
import com.calvera.inspection.model.jsonmodel.GetSitesRequest
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.Site
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

class GetSitesArgumentsProvider @Inject constructor(
    private val preferences: CustomSharedPreferences,
    @Named(value = "ApplicationLanguage")
    private val applicationLanguage: String,
    private val realm: Realm
) : ArgumentsProvider<GetSitesRequest> {

    override fun from(response: Any?): GetSitesRequest? {
        var getSitesRequest: GetSitesRequest? = null

        val getSitesFilter = GetSitesFilter()

        val sites = realm.where(Site::class.java)
            .equalTo("downloaded", false)
            .findAll()

        // At most 1000 site ids are requested at once.
        if (sites.size > 1000) {
            // Sites with a null serverId are dropped after the slice is taken, so a batch can hold
            // fewer than 1000 ids. For example, if 3 of the first 1000 sites have no id, the batch
            // has 997.
            getSitesFilter.siteIds = sites.subList(0, 1000)
                .mapNotNull { it.serverId }
        } else {
            getSitesFilter.siteIds = sites.mapNotNull { it.serverId }
        }

        // The list is empty when no site is pending or when every pending site lacks a serverId,
        // and in both cases no request is made.
        if (getSitesFilter.siteIds?.isNotEmpty() == true) {
            preferences.lastGetSitesFilterUsed = getSitesFilter
            getSitesRequest = GetSitesRequest(getSitesFilter, applicationLanguage)
        }

        return getSitesRequest
    }
}
