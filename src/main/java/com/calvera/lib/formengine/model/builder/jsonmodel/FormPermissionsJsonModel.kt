/*
 * Holds four non-null flags from JSON saying whether a form allows search, add, edit and delete.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormPermissionsJsonModel(
    @SerializedName("search")
    val search: Boolean,
    @SerializedName("add")
    val add: Boolean,
    @SerializedName("edit")
    val edit: Boolean,
    @SerializedName("delete")
    val delete: Boolean

)
