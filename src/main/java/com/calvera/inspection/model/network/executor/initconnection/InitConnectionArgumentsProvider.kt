/*
 * Builds the InitConnection request from the injected application language and the symbols of the
 * UnitCategory objects stored in Realm; the previous response is ignored, so the request depends
 * only on local data.
 */
package com.calvera.inspection.model.network.executor.initconnection

import com.calvera.inspection.model.jsonmodel.InitConnectionRequest
import com.calvera.inspection.model.network.executor.ArgumentsProvider
import com.calvera.inspection.model.realm.UnitCategory
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Named

/**
 * This class generates the Arguments for the InitConnection API request.
 */
class InitConnectionArgumentsProvider @Inject constructor(
    private val realm: Realm,
    @Named("ApplicationLanguage")
    private val applicationLanguage: String
) : ArgumentsProvider<InitConnectionRequest> {

    /**
     * Categories with a null symbol are dropped by mapNotNull, and an empty Realm yields an empty
     * symbol list.
     */
    override fun from(response: Any?): InitConnectionRequest {
        return InitConnectionRequest(
            applicationLanguage,
            realm
                .where(UnitCategory::class.java)
                ?.findAll()
                ?.mapNotNull { return@mapNotNull it.symbol }
        )
    }
}
