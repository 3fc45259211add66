/*
 * Names account bundle keys, each with _v21 and _v23 variants; version(true) picks _v23, so
 * ServerUrl gives SERVER_v23.
 */
package com.calvera.inspection.module.account

enum class AccountBundleKeys(val original: String) {
   Type("TYPE"),
   ProxyUrl("PROXY"),
   ServerUrl("SERVER"),
   Context("CONTEXT"),
   SsoKey("SSO_KEY"),
   SsoKeyExpirationDate("TokenDate");

   val v21 = "${original}_v21"
   val v23 = "${original}_v23"

   fun version(api23: Boolean) : String = if (api23) v23 else v21
}
