/*
 * Writes a GetSites response into Realm by updating or creating the Site keyed by each item's id
 * and marking it downloaded. Then every site named in the last filter stored by
 * GetSitesArgumentsProvider is also marked downloaded. This means ids the server did not return
 * are not requested again. hasNext reports whether any site is still pending, so paging goes on
 * until none remain. handle must run inside a Realm write transaction, because createObject and
 * the field setters need one.
 */
package com.calvera.inspection.model.network.executor.getsites

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetSitesResponse
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.Site
import io.realm.Realm
import org.slf4j.LoggerFactory
import javax.inject.Inject

class GetSitesResponseHandler @Inject constructor(
    private val preferences: CustomSharedPreferences,
    private val realm: Realm
) : ResponseHandler<GetSitesResponse> {

    companion object {
        private val LOG = LoggerFactory.getLogger(GetSitesResponseHandler::class.java.simpleName)
    }

    override fun handle(response: GetSitesResponse) {
        LOG.debug("Handle the GetSitesResponse.")

        response.items.forEach { itemApiModel ->
            val site = realm.where(Site::class.java)
                .equalTo("serverId", itemApiModel.id)
                .findFirst() ?: realm.createObject(Site::class.java, itemApiModel.id)

            if (site != null) {
                site.name = itemApiModel.name
                site.code = itemApiModel.code
                site.longitude = itemApiModel.longitude
                site.latitude = itemApiModel.latitude
                site.downloaded = true
            } else {
                LOG.error("Fail to get and/or create a Site with the id: ${itemApiModel.id}")
            }
        }

        val lastFilterUsed = preferences.lastGetSitesFilterUsed

        // Without this step, a requested id missing from the response would stay downloaded=false.
        // hasNext would then stay true, and the same batch would be requested again and again.
        if (lastFilterUsed?.siteIds?.isNotEmpty() == true) {
            val sites = realm.where(Site::class.java)
                .`in`("serverId", lastFilterUsed.siteIds?.toTypedArray())
                .findAll()

            sites.forEach {
                it.downloaded = true
            }
        }
    }

    override fun hasNext(response: GetSitesResponse): Boolean {
        return realm.where(Site::class.java)
            .equalTo("downloaded", false)
            .count() > 0
    }
}
