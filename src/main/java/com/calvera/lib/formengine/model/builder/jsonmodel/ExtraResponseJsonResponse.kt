/*
 * Gson-mapped response wrapper holding the list read from the linksData JSON key; internal, so
 * only this module can use it.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

internal data class ExtraResponseJsonResponse(
    @SerializedName("linksData") val linksData: List<LinkDataResponseJsonModel>
)
