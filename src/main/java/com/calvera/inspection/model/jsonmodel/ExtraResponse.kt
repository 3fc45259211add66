/*
 * Decodes extra response data; linksData is nullable, so an absent key yields null.
 */
package com.calvera.inspection.model.jsonmodel

import com.calvera.lib.formengine.model.builder.jsonmodel.LinkDataResponseJsonModel
import com.google.gson.annotations.SerializedName

data class ExtraResponse(
    @SerializedName("linksData")
    val linksData: List<LinkDataResponseJsonModel>?
)
