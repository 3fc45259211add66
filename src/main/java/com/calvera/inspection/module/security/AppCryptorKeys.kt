/*
 * Key alias strings for account, log and preference encryption; each value is its own fully
 * qualified constant name.
 */
package com.calvera.inspection.module.security

object AppCryptorKeys {
    const val appAccountKeyAlias: String = "com.calvera.inspection.module.security.AppCryptorKeys.appAccountKeyAlias"
    const val appLogKeyAlias: String = "com.calvera.inspection.module.security.AppCryptorKeys.appLogKeyAlias"
    const val appPreferencesKeyAlias: String = "com.calvera.inspection.module.security.AppCryptorKeys.appPreferencesKeyAlias"
}
