/*
 * Paged autocomplete result: whether another page follows, the offset, and the records that have a
 * name.
 */
package com.calvera.lib.thunder.response.jsonservice.autocomplete

import com.google.gson.annotations.SerializedName

data class AutocompleteResponseData(
  @SerializedName("nextPage") var nextPage: Boolean? = null,
  @SerializedName("offset") var offset: Int? = null,
  @SerializedName("records") var records: List<AutocompleteRecordData>? = null)
