package com.calvera.lib.thunder.response.jsonservice.data

import com.calvera.lib.thunder.response.jsonservice.JsonResultHolder
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing status or login reads as a successful, logged-in
 * response.
 */
data class JSONServiceDataResponseEnvelope<T>(
  @SerializedName("status")
  override var status: JSONServiceResponseStatus = JSONServiceResponseStatus.OK,

  @SerializedName("login")
  override var login: JSONServiceResponseLogin = JSONServiceResponseLogin.LOGGED_IN,

  @SerializedName("loginErrNum")
  override var loginErrNum: JSONServiceLoginErrNum? = null,

  @SerializedName("error")
  override var error: String? = null,

  @SerializedName("secrets")
  var secrets: JSONServiceResponseSecrets? = null,

  /**
   * IMPORTANT: This property does NOT directly correspond to the *`data`* property named in
   * the JSON Service data structure.
   *
   * It is the content wrapper for the `data` property content.
   *
   * Use the property `data` to access the content you are expecting.
   **/
  @SerializedName("data")
  val holder: JsonResultHolder? = null,

  // Paging properties used by the autocomplete data call
  @SerializedName("nextPage")
  val nextPage: Boolean? = null,

  @SerializedName("offset")
  val offset: Int? = null

): JSONServiceResponseEnvelope {

  /**
   * This is the property that you access to directly return the actual result content for a
   * JSONService API call, bypassing the wrappers.
   **/
  @Suppress("UNCHECKED_CAST")
  val data: T?
    get() {
      // The cast is unchecked because of erasure, so the caller's T must match what the holder's
      // adapter produced.
      val result = holder?.result
      return(result as T?)
    }

  override fun loggable(): JSONServiceDataResponseEnvelope<T> {
    // The copy is shallow, so secrets is replaced on the copy, not mutated, and this envelope
    // keeps its own secrets.
    val response = this.copy()
    val secrets = response.secrets
    secrets?.apply{
      response.secrets = this.loggable()
    }
    return(response)
  }
}
