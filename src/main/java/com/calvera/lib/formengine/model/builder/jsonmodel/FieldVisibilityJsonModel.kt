/*
 * Gson-mapped field visibility wrapper; its mode stays null when the JSON omits it.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FieldVisibilityJsonModel(
    @SerializedName("mode") val mode: FieldVisibilityModeJsonModel? = null
)
