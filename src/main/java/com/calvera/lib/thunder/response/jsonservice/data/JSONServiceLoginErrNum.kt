/*
 * Login error codes from the JSON service; Gson matches each numeric string to its constant, and
 * value holds the same number.
 */
package com.calvera.lib.thunder.response.jsonservice.data

import com.google.gson.annotations.SerializedName

enum class JSONServiceLoginErrNum(val value: Int) {
  @SerializedName("0") SUCCESS(0),
  @SerializedName("1") INVALID_USER_OR_PASSWORD(1),
  @SerializedName("2") EXPIRED_PASSWORD(2),
  @SerializedName("3") INVALID_OTP(3),
  @SerializedName("4") INVALID_AUTH_KEY(4),
  @SerializedName("5") EXPIRED_AUTH_KEY(5),
  @SerializedName("6") INVALID_RENEWAL_KEY(6),
  @SerializedName("7") DISABLE_USER(7),
  /**
   * Gson reads a code with no constant, such as 8, as null.
   */
  @SerializedName("10") MAX_NUMBER_OF_DEVICES_REACHED(10);
}
