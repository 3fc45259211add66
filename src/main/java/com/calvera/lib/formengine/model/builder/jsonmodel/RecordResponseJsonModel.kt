/*
 * Gson-mapped record with the JSON "id" key read into serverId and a name; code, depth, parentId
 * and nested link entries default to null in the constructor.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class RecordResponseJsonModel(
        @SerializedName("id")
        val serverId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("depth")
        val depth: Int? = null,
        @SerializedName("parentId")
        val parentId: Int? = null,
        @SerializedName("links")
        val links: List<LinkDepDataResponseJsonModel>? = null,
)
