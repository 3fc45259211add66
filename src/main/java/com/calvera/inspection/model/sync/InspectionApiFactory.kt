/*
 * Builds an InspectionApi bound to a Realm, with overloads choosing how the server is reached: by
 * SSO OTP data, by account data, or with neither.
 */
package com.calvera.inspection.model.sync

import android.content.Context

import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.network.authentication.SsoOtpAuthenticationData

import io.realm.Realm

interface InspectionApiFactory {

    fun createInContext(context: Context, ssoOtpAuthenticationData: SsoOtpAuthenticationData, realm: Realm): InspectionApi

    fun createInContext(context: Context, accountData: AccountData, realm: Realm): InspectionApi

    fun createInContext(context: Context, realm: Realm): InspectionApi
}
