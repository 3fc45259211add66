/*
 * Holds one checklist question as Gson maps it to and from JSON, each property bound to the key
 * given in its SerializedName annotation. Its value fields are nullable, and dateValue is
 * converted through DateAdapter rather than Gson's default date handling.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call. Keys missing from the JSON then keep these defaults, for example false for answered and 0
 * for id and checklistId.
 */
data class QuestionJSONModel(
    @SerializedName("answered")
    var answered: Boolean = false,
    @SerializedName("checkboxValue")
    var checkboxValue: Boolean? = null,
    @SerializedName("checklistId")
    var checklistId: Int = 0,
    @SerializedName("choiceValues")
    var choiceValues: List<Int>? = null,
    @SerializedName("comment")
    var comment: String? = null,
    @SerializedName("dateValue")
    @JsonAdapter(DateAdapter::class)
    var dateValue: Date? = null,
    @SerializedName("definition")
    var definition: Int = 0,
    @SerializedName("floatValue")
    var floatValue: Double? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("inspects")
    var inspects: InspectedObjectJSONModel? = null,
    @SerializedName("intValue")
    var intValue: Int? = null,
    @SerializedName("observation")
    var observation: ObservationJSONModel? = null,
    @SerializedName("observationIds")
    var observationIds: List<Int>? = null,
    @SerializedName("solved")
    var solved: Boolean? = null,
    @SerializedName("textValue")
    var textValue: String? = null,
    @SerializedName("unitId")
    var unitId: Int? = null
)
