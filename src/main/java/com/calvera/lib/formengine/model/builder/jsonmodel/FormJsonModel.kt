/*
 * Holds one form as read from JSON through Gson, with the hash and id keys renamed to serverHash
 * and serverId.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

/**
 * Hash, id, name and steps must be passed when constructing directly; the other seven properties
 * default to null, and links maps string keys to link models.
 */
data class FormJsonModel(
    @SerializedName("hash")
    val serverHash: String,

    @SerializedName("id")
    val serverId: String,

    @SerializedName("links")
    val links: Map<String, FormLinkJsonModel>? = null,

    @SerializedName("name")
    val name: String,

    @SerializedName("permissions")
    val permissions: FormPermissionsJsonModel? = null,

    @SerializedName("steps")
    val steps: List<FormStepJsonModel>,

    @SerializedName("warnings")
    val warnings: List<FormWarningJsonModel>? = null,

    @SerializedName("xmlPath")
    val xmlPath: String? = null,

    @SerializedName("keys")
    val keys: FormKeysJsonModel? = null,

    @SerializedName("sort")
    val sort: List<FormSortJsonModel>? = null,

    @SerializedName("recordName")
    val recordName: List<FormRecordNamesJsonModel>? = null
)
