/*
 * Collects account fields through chained setters, infers or accepts an account type, checks that
 * the fields required for that type are present, and then builds an AccountData, or returns null
 * with a warning. It is Parcelable, so a builder can be written to a Parcel and restored. The
 * write order in writeToParcel and the read order in the private constructor must stay in step. It
 * can also copy its state into the network library's builder.
 */
package com.calvera.inspection.module.account.builder

import android.os.Parcel
import android.os.Parcelable
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountServerData
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.SsoAuthenticationData
import org.slf4j.LoggerFactory
import java.util.Date

class AccountDataBuilder() : IAccountDataBuilder, Parcelable {

    companion object {
        private val LOG = LoggerFactory.getLogger("AccountDataBuilder")


        @JvmField
        val CREATOR: Parcelable.Creator<AccountDataBuilder> = object : Parcelable.Creator<AccountDataBuilder>  {
            override fun createFromParcel(parcel: Parcel): AccountDataBuilder {
                return AccountDataBuilder(parcel)
            }

            override fun newArray(size: Int): Array<AccountDataBuilder?> {
                return arrayOfNulls(size)
            }

        }
    }

    override var serverData : AccountServerData? = null

    var ssoAuthenticationData : SsoAuthenticationData? = null

    var userLogin : String? = null

    var userPassword : String? = null

    var guest : Boolean = false

    var context : String? = null

    /**
     * The reads must match the order in writeToParcel. ssoAuthenticationData follows a presence
     * byte, so a restored builder keeps its SsoUser type.
     */
    private constructor(parcel: Parcel): this() {
        // AccountServerData's class loader is passed so the nested Parcelable can be instantiated
        // on read.
        serverData = parcel.readParcelable(AccountServerData::class.java.classLoader)
        userLogin = parcel.readString()
        userPassword = parcel.readString()
        // Any nonzero byte reads back as true, mirroring the 1 or 0 written for guest.
        guest = parcel.readByte() != 0.toByte()
        context = parcel.readString()
        if (parcel.readByte() != 0.toByte()) {
            // The cast to Date? works because writeSerializable of a null expiry reads back as
            // null.
            ssoAuthenticationData = SsoAuthenticationData(parcel.readString(), parcel.readSerializable() as Date?, parcel.readString(), parcel.readString())
        }
    }

    /**
     * The when covers each AccountType entry, so adding an entry will not compile until it gets a
     * check here.
     */
    private fun isValidAccount(type : AccountType) : Boolean
        = when(type) {
            AccountType.CalveraUser -> isValidCalveraUserAccount()
            AccountType.SsoUser     -> isValidSsoAccount()
            AccountType.Guest       -> isValidGuestAccount()
    }

    private fun isValidCalveraUserAccount() : Boolean {
        LOG.info( "Check the CalveraUser account validity ( ${ "userLogin: " }$userLogin, ${ "serverData: " }$serverData )" )
        // Context is not required here, unlike for a guest.
        return !(userLogin == null || userPassword == null || serverData == null)
    }

    /**
     * A guest is stricter than an Calvera user, since it also needs a non-null context.
     */
    private fun isValidGuestAccount() : Boolean {
        LOG.info( "Check the Guest account validity ( ${ "context: " }$context, ${ "userLogin: " }$userLogin, ${ "serverData: " }$serverData )" )

        return !(context == null || userLogin == null || userPassword == null || serverData == null)
    }

    private fun isValidSsoAccount() : Boolean {
        LOG.info( "Check the Sso account validity (${ "userLogin: " }$userLogin, ${ "ssoKeyExpirationDate: " }${ssoAuthenticationData?.keyExpirationDate}, ${ "serverData: " }$serverData)" )
        // Only login and server data are checked. The password, the SSO keys and the expiry are
        // not, and the expiry is only logged.
        return !(userLogin == null || serverData == null)
    }

    /**
     * Guest is checked first, so guest = true with SSO data set still yields Guest.
     */
    override fun accountType() : AccountType
        = when {
            guest -> AccountType.Guest
            ssoAuthenticationData != null -> AccountType.SsoUser
            else -> AccountType.CalveraUser
    }

    override fun build(): AccountData? {
        return build(null)
    }

    /**
     * An explicit type overrides inference. For example, a builder holding SSO data but built with
     * CalveraUser is validated as a CalveraUser, so it also needs a password.
     */
    override fun build(type: AccountType?): AccountData? {
        val accountType = type ?: accountType()
        return if (isValidAccount(accountType))
            AccountData(accountType, serverData, userLogin, userPassword, context, ssoAuthenticationData)
        else{
            LOG.warn("Failed to build a valid account from the provided parameters")
            null
        }
    }

    /**
     * The user password is left out of this string.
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
     * Each setter mutates this instance and returns it, so the calls can be chained in any order
     * before build.
     */
    override fun withContext(context: String?): AccountDataBuilder {
        this.context = context
        return this
    }

    override fun withGuest(guest: Boolean): AccountDataBuilder {
        this.guest = guest
        return this
    }

    override fun withServerData(accountServerData: AccountServerData?): AccountDataBuilder {
        this.serverData = accountServerData
        return this
    }

    override fun withSsoAuthenticationInfo(ssoAuthenticationData: SsoAuthenticationData?): AccountDataBuilder {
        this.ssoAuthenticationData = ssoAuthenticationData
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(serverData, flags)
        parcel.writeString(userLogin)
        parcel.writeString(userPassword)
        parcel.writeByte(if (guest) 1 else 0)
        parcel.writeString(context)
        // This presence byte tells the reader whether four SSO values follow. Without it, a null
        // SSO object would leave the reads misaligned.
        parcel.writeByte(if (ssoAuthenticationData != null) 1 else 0)
        ssoAuthenticationData?.let {
            parcel.writeString(it.key)
            parcel.writeSerializable(it.keyExpirationDate)
            parcel.writeString(it.renewalKey)
            parcel.writeString(it.otp)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Deprecated("Network will be removed")
    override fun toNetworkAccountDataBuilder(): com.calvera.lib.network.account.builders.AccountDataBuilder {
        return com.calvera.lib.network.account.builders.AccountDataBuilder()
            .withServerData(serverData?.let { com.calvera.lib.network.account.AccountServerData(it.proxy, it.serverPort, it.proxyUrl, it.serverUrl, it.serverScheme, it.serverHost, it.serverPath) })
            .withContext(context)
            .withGuest(guest)
            .withSsoAuthenticationInfo(com.calvera.lib.network.account.SsoAuthenticationData(ssoAuthenticationData?.key, ssoAuthenticationData?.keyExpirationDate, ssoAuthenticationData?.renewalKey))
            .withUserLogin(userLogin)
            .withUserPassword(userPassword)
    }
}
