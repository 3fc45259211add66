/*
 * Exposes one account's server and proxy settings to the thunder request layer as a
 * ServerConfigProvider. Every property reads confAccountData, which takes the account passed in or
 * else loads the stored one, and throws an Error when there is neither. Hostname, path and scheme
 * also throw an Error when serverData or the field is null. The port and proxy values simply
 * return null in that case.
 */
package com.calvera.inspection.model.thunder

import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.AppIdentifierHandler
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.lib.thunder.request.ServerConfigProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class InspectionServerConfigProvider(
    private val accountData: AccountData? = null,
    private val appContext: Context = Inspection.app,
    private val appIdentifierHandler: AppIdentifierHandler = AppIdentifierHandlerImpl(),
    private val accountRepository: InspectionAccountRepository? = Inspection.app.account.repository
) : ServerConfigProvider {

    /**
     * Recomputed on every access with nothing cached, so without an injected account each property
     * read reloads the account from the repository.
     */
    private val confAccountData: AccountData
        get() = accountData ?: accountRepository?.loadAccountData() ?: throw Error("Unable to load the account")

    /**
     * App unique identifier
     */
    override val appUniqueId: String get() {
        return appIdentifierHandler.id(appContext)
    }

    /**
     * User request context
     */
    override val context: Map<String, Any>? get() {
        val context = confAccountData.context

        context?.let {
            // An anonymous TypeToken subclass keeps the generic Map<String, Any> type, so Gson can
            // turn the stored JSON context string into a map. Gson reads JSON numbers in such a
            // map as Double, and a malformed string makes fromJson throw.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            return Gson().fromJson(context, type)
        }

        return null
    }

    /**
     * Server hostname
     */
    override val hostname: String get() {
        return confAccountData.serverData?.serverHost ?: throw Error("Unable to load the serverData host name")
    }

    /**
     * Server path
     */
    override val path: String get() {
        return confAccountData.serverData?.serverPath ?: throw Error("Unable to load the serverData path")
    }

    /**
     * Server port
     */
    override val port: Int? get() {
        return confAccountData.serverData?.serverPort
    }

    /**
     * Proxy host name
     */
    override val proxyHostname: String? get() {
        return confAccountData.serverData?.proxyHost
    }

    /**
     * Proxy port
     */
    override val proxyPort: Int? get() {
        return confAccountData.serverData?.proxyPort
    }

    /**
     * Proxy scheme
     */
    override val proxyScheme: String? get() {
        return confAccountData.serverData?.proxyScheme
    }

    /**
     * Scheme
     */
    override val scheme: String get() {
        return confAccountData.serverData?.serverScheme ?: throw Error("Unable to load the serverData scheme")
    }

    /**
     * True if the account is a guest account
     */
    override val isGuest: Boolean get() {
        // Only AccountType.Guest counts, so every other type, SsoUser included, gives false.
        return confAccountData.type == AccountType.Guest
    }

    override fun toString(): String {
        // Reads every property, so it throws the same Error as the getters when the host, path or
        // scheme is missing.
        return "InspectionServerConfigProvider(" +
                "appUniqueId='${appUniqueId}', " +
                "context=${context}, " +
                "hostname='${hostname}', " +
                "isGuest=${isGuest}, " +
                "path='${path}', " +
                "port=${port}, " +
                "proxyHostname=${proxyHostname}, " +
                "proxyPort=${proxyPort}, " +
                "proxyScheme=${proxyScheme}, " +
                "scheme='${scheme}')"
    }

}
