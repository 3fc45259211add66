/*
 * Request body for saving a checklist, in which Gson writes each annotated field under its
 * SerializedName key.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistQuestionJSONModel
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The questions map takes string keys, and context implements the JSONServiceEncodableParams
 * property.
 */
data class SetChecklistRequest(

    @SerializedName("checklistId")
    var checklistId: Int? = null,

    @SerializedName("comments")
    var comments: String? = null,

    @SerializedName("questions")
    var questions: Map<String, SetChecklistQuestionJSONModel>? = null,

    override var context: JsonObject? = null

) : JSONServiceEncodableParams
