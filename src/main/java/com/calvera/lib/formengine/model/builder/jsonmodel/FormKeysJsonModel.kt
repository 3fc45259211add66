/*
 * Holds a form's primary and secondary key lists from JSON; either may be null.
 */
package com.calvera.lib.formengine.model.builder.jsonmodel

import com.google.gson.annotations.SerializedName

data class FormKeysJsonModel(

    @SerializedName("primary")
    val primary: List<String>?,

    @SerializedName("secondary")
    val secondary: List<String>?
)
