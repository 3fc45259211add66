/*
 * Login state in a reply; Gson maps "0" and "1" to constants.
 */
package com.calvera.lib.thunder.response.jsonservice.data

import com.google.gson.annotations.SerializedName

enum class JSONServiceResponseLogin(val value: Int) {
  @SerializedName("0")
  NOT_LOGGED_IN(0),
  @SerializedName("1")
  LOGGED_IN(1);
}
