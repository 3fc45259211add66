/*
 * Builds authenticated file URLs from the account stored in the repository. Each property is a
 * getter, so every getUrlForFile call reloads the account, rebuilds the server configuration and
 * creates a fresh authentication that writes into the URL builder. A missing repository, account
 * or server data throws IllegalStateException.
 */
package com.calvera.lib.network.file

import androidx.annotation.VisibleForTesting
import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountRepository
import com.calvera.lib.network.account.AccountType
import com.calvera.lib.network.authentication.AccountAuthentication
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.authentication.SsoAuthentication
import com.calvera.lib.network.server.configuration.ServerConfiguration
import okhttp3.HttpUrl
import org.slf4j.LoggerFactory

class FileUrlHandler(private val deviceId: String, private val accountRepository: AccountRepository?) : IFileUrlHandler {

    companion object {
        private val LOG = LoggerFactory.getLogger("FileUrlHandler")
    }


    private val authentication: Authentication
        get() {
            // SSO users get SsoAuthentication, which also receives the repository, and every other
            // account type uses AccountAuthentication.
            if (account.type == AccountType.SsoUser && accountRepository != null) {
                LOG.info("authentication -> SsoAuthentication")
                return SsoAuthentication(account, accountRepository)
            }

            LOG.info("authentication -> AccountAuthentication")
            return AccountAuthentication(account)
        }

    @VisibleForTesting
    private val serverConfiguration: ServerConfiguration
        get() = account.serverData?.configuration(deviceId) ?: throw IllegalStateException("Cannot load the server configuration")

    private val urlBuilder: HttpUrl.Builder
        get() {

            val builder = serverConfiguration.url().newBuilder()
            val authentication = authentication
            // The authentication adds its own data to the server's base URL builder before the
            // file path and query are appended.
            authentication.url(builder)

            return builder
        }

    @VisibleForTesting
    internal val account: AccountData
        get() = accountRepository?.load() ?: throw IllegalStateException("Information was missing to execute the server request, and no account was found to load the information from")

    override fun getUrlForFile(fileUrl: String): HttpUrl {
        // The first character of fileUrl is dropped and the rest becomes the already-encoded query
        // after a go.aspx path segment, so "?a=1" gives ".../go.aspx?a=1". An empty fileUrl makes
        // substring throw.
        val builder = urlBuilder.addEncodedPathSegments("go.aspx").encodedQuery(fileUrl.substring(1)).build()
        return builder
    }
}
