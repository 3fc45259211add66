/*
 * Collects account fields through chained with* setters, picks an account type and creates an
 * AccountData only when every field that type needs is present; otherwise it logs a warning and
 * returns null. accountType() derives the type from the guest flag and SSO data, and build(type)
 * lets a caller override that choice. Each type has its own validity check. The builder is also
 * Parcelable, so its field values can be written to a Parcel and read back in the same order.
 */
package com.calvera.lib.network.account.builders

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountServerData
import com.calvera.lib.network.account.AccountType
import com.calvera.lib.network.account.SsoAuthenticationData
import org.slf4j.LoggerFactory
import java.util.Date

/**
 * Account data builder. To build AccountData instance use AccountDataBuilder.build method.
 */
class AccountDataBuilder() : IAccountDataBuilder, Parcelable {

	/**
	 * Only the server data belongs to the interface; the other fields are public vars, so they can
	 * also be set directly without the with* methods.
	 */
	override var serverData: AccountServerData? = null

	var userLogin: String? = null

	var userPassword: String? = null

	var guest: Boolean = false

	var context: String? = null

	var ssoAuthenticationData: SsoAuthenticationData? = null

	override fun withServerData(accountServerData: AccountServerData?): AccountDataBuilder {
		serverData = accountServerData
		return this
	}

	override fun withUserLogin(userLogin: String?): AccountDataBuilder {
		this.userLogin = userLogin
		return this
	}

	override fun withUserPassword(userPassword: String?): AccountDataBuilder {
		this.userPassword = userPassword
		return this
	}

	override fun withSsoAuthenticationInfo(ssoAuthenticationData: SsoAuthenticationData?): AccountDataBuilder {
		this.ssoAuthenticationData = ssoAuthenticationData
		return this
	}

	override fun withContext(context: String?):AccountDataBuilder {
		this.context = context
		return this
	}

	override fun withGuest(guest: Boolean): AccountDataBuilder {
		this.guest = guest
		return this
	}

	/**
	 * The guest flag is checked first, so guest = true with SSO data set still yields Guest.
	 * SsoUser applies only when the flag is false and SSO data is non-null; anything else is
	 * CalveraUser.
	 */
	override fun accountType(): AccountType {
		return when {
			guest -> AccountType.Guest
			ssoAuthenticationData != null -> AccountType.SsoUser
			else -> AccountType.CalveraUser
		}
	}

	override fun build(): AccountData? {
		return build(null)
	}

	/**
	 * A non-null type bypasses accountType(), so a caller can force SsoUser on a builder with
	 * guest = true. Validation then follows the forced type, not the flags.
	 */
	override fun build(type: AccountType?): AccountData? {

		val accountType = type ?: accountType()
		return if (isValidAccount(accountType)) {
			AccountData(accountType, serverData, userLogin, userPassword, context, ssoAuthenticationData)
		} else {
			LOG.warn("Failed to build a valid account from the provided parameters")
			null
		}
	}

	private fun isValidAccount(type: AccountType): Boolean {

		// A when used as an expression over an enum must cover every value, so adding an
		// AccountType without a branch here stops compilation.
		return when (type) {
			AccountType.CalveraUser -> isValidCalveraUserAccount()
			AccountType.SsoUser -> isValidSsoAccount()
			AccountType.Guest -> isValidGuestAccount()
		}
	}

	private fun isValidCalveraUserAccount(): Boolean {

		LOG.info(
				"Check the CalveraUser account validity ( " +
						"userLogin: $userLogin, " +
						"serverData: $serverData )"
		)
		// Requires login, password and server data; context and SSO data play no part for this
		// type.
		return userLogin != null && userPassword != null && serverData != null
	}

	private fun isValidSsoAccount(): Boolean {

		LOG.info(
				"Check the Sso account validity " +
						"(userLogin: $userLogin, " +
						"ssoKeyExpirationDate: ${ssoAuthenticationData?.keyExpirationDate}, " +
						"serverData: $serverData)"
		)
		// No password is needed here. The SSO data must carry a key, an expiration date and a
		// renewal key, and the date is only checked for presence, not compared with the current
		// time.
		return userLogin != null
				&& ssoAuthenticationData?.key != null
				&& ssoAuthenticationData?.keyExpirationDate != null
				&& ssoAuthenticationData?.renewalKey != null
				&& serverData != null
	}

	private fun isValidGuestAccount(): Boolean {

		LOG.info(
				"Check the Guest account validity ( " +
						"context: $context, " +
						"userLogin: $userLogin, " +
						"serverData: $serverData )"
		)
		// This is the strictest check: context, login, password and server data must all be
		// non-null.
		return context != null
				&& userLogin != null
				&& userPassword != null
				&& serverData != null
	}

	/**
	 * userPassword is left out of this string, and the SSO part prints as null when no SSO data is
	 * set.
	 */
	override fun toString(): String {
		return "AccountDataBuilder {" +
				"serverData=" + serverData +
				", userLogin='" + userLogin + '\''.toString() +
				", guest=" + guest +
				", context='" + context + '\''.toString() +
				", ssoAuthenticationData=" + ssoAuthenticationData?.toString() +
				'}'.toString()
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later read.
	 */
	private constructor(parcel: Parcel) : this() {
		serverData = parcel.readParcelable(AccountServerData::class.java.classLoader)
		userLogin = parcel.readString()
		userPassword = parcel.readString()
		guest = parcel.readByte().toInt() != 0
		context = parcel.readString()
		// A byte of 1 means three SSO values follow; with 0 the field keeps its null default.
		if (parcel.readByte().toInt() != 0) {
			ssoAuthenticationData = SsoAuthenticationData(parcel.readString(), parcel.readSerializable() as Date?, parcel.readString())
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(serverData, flags)
		dest.writeString(userLogin)
		dest.writeString(userPassword)
		dest.writeByte(if (guest) 1 else 0)
		dest.writeString(context)
		// The presence byte comes before the SSO values so the reader knows whether to read them.
		// The date goes through writeSerializable, matching readSerializable on the other side.
		dest.writeByte(if (ssoAuthenticationData != null) 1 else 0)
		ssoAuthenticationData?.let {
			dest.writeString(it.key)
			dest.writeSerializable(it.keyExpirationDate)
			dest.writeString(it.renewalKey)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {

		private val LOG = LoggerFactory.getLogger(AccountDataBuilder::class.java.simpleName)

		@JvmField
		val CREATOR: Parcelable.Creator<AccountDataBuilder> = object : Parcelable.Creator<AccountDataBuilder> {
			override fun createFromParcel(`in`: Parcel): AccountDataBuilder {
				return AccountDataBuilder(`in`)
			}

			override fun newArray(size: Int): Array<AccountDataBuilder?> {
				return arrayOfNulls(size)
			}
		}
	}
}
