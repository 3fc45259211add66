/*
 * One autocomplete record, read by Gson from the JSON keys id and name.
 */
package com.calvera.lib.thunder.response.jsonservice.autocomplete

import com.google.gson.annotations.SerializedName

data class AutocompleteRecordData(
  @SerializedName("id") var id: Int,
  @SerializedName("name") var name: String? = null)
