/*
 * Holds the parameters for creating an inspection as a Gson-encodable request, with both dates
 * converted through DateAdapter.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Each property is a nullable var defaulting to null, so callers can start from an empty instance
 * and set only what they need; context implements the JSONServiceEncodableParams property and,
 * lacking SerializedName, keeps its own name as the JSON key.
 */
data class CreateNewInspectionRequest(
    @SerializedName("checklistArchivesIds")
    var checklistArchivesIds: List<Int>? = null,
    @SerializedName("clientId")
    var clientId: String? = null,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("endDate")
    var endDate: Date? = null,
    @SerializedName("extraInspectionFields")
    var extraInspectionFields: Map<String, Any>? = null,
    @SerializedName("inspectionType")
    var inspectionType: Int? = null,
    @SerializedName("lang")
    var lang: String? = null,
    @SerializedName("siteId")
    var siteId: Int? = null,
    @JsonAdapter(DateAdapter::class)
    @SerializedName("startDate")
    var startDate: Date? = null,
    @SerializedName("title")
    var title: String? = null,
    override var context: JsonObject? = null
) : JSONServiceEncodableParams
