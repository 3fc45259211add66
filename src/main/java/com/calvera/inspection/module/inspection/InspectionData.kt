/*
 * A serializable record for a new inspection: title, checklist definition ids, inspection type and
 * site, with JSON field names given for Gson.
 */
package com.calvera.inspection.module.inspection

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * Each instance gets a fresh random UUID string as its id unless one is passed in, and starts with
 * an empty mutable checklist id list.
 */
data class InspectionData(
        @SerializedName("id")
        var id: String? = UUID.randomUUID().toString(),
        @SerializedName("title")
        var title: String? = null,

        @SerializedName("checklistDefinitionIds")
        var checklistDefinitionIds: MutableList<Int> = ArrayList(),
        @SerializedName("inspectionTypeId")
        var inspectionTypeId: Int? = null,
        @SerializedName("siteId")
        var siteId: Int? = null
) : Serializable
