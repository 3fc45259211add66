/*
 * Models one question's answer as a JSON object for a set checklist request, using Gson to map
 * each property to its SerializedName key. The date is converted through DateAdapter, and the
 * object can nest an observation.
 */
package com.calvera.inspection.model.network.executor.setchecklist

import com.calvera.inspection.model.jsonmodel.SetChecklistObservationJSONModel
import com.calvera.lib.leatherman.gson.DateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a caller sets only the fields its answer
 * uses and leaves the rest null.
 */
data class SetChecklistQuestionJSONModel(
    @SerializedName("checkboxValue")
    var checkboxValue: Boolean? = null,

    @SerializedName("choiceIds")
    var choiceIds: List<Int>? = null,

    @SerializedName("comment")
    var comment: String? = null,

    @SerializedName("dateValue")
    @JsonAdapter(DateAdapter::class)
    var dateValue: Date? = null,

    @SerializedName("observation")
    var observation: SetChecklistObservationJSONModel? = null,

    @SerializedName("solved")
    var solved: Boolean? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("unitId")
    var unitId: Int? = null,

    @SerializedName("value")
    var value: Float? = null
)
