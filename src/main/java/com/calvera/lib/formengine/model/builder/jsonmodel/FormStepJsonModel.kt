/*
 * Gson-mapped form step: a named group of section models, each holding its own fields.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormStepJsonModel(
        @SerializedName("name")
        val name: String,
        @SerializedName("sections")
        val sections: List<FormSectionJsonModel>
)
