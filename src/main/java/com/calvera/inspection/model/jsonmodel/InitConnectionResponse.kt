/*
 * Maps the server's reply to the connection request into one Gson object holding the
 * configuration, lists of inspected tables and of inspection, observation and unit types, the
 * server time, an optional user, optional forms and extras.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * configFlags values are typed Any, so Gson by default yields numbers as Double and nested objects
 * as maps; serverTime is parsed through DateAdapter.
 */
data class InitConnectionResponse(
    @SerializedName("configFlags") val configFlags: Map<String, Any>?,
    @SerializedName("configuration") val configuration: ApplicationConfigurationJSONModel,
    @SerializedName("inspected") val inspected: List<InspectedTableJSONModel>,
    @SerializedName("inspectionTypes") val inspectionTypes: List<InspectionTypeJSONModel>,
    @SerializedName("observationTypes") val observationTypes: List<ObservationTypeJSONModel>,
    @SerializedName("serverTime") @JsonAdapter(DateAdapter::class) val serverTime: Date,
    @SerializedName("units") val units: List<UnitCategoryJSONModel>,
    @SerializedName("user") val user: UserJSONModel?,
    @SerializedName("mobileHeaderForm") val mobileHeaderForm: FormJsonModel?,
    @SerializedName("inspectionForm") val inspectionForm: FormJsonModel?,
    @SerializedName("extra") val extra: ExtraResponse?
)
