/*
 * Turns onboarding data into an account data builder. Proxy and server URLs go through a shared
 * server builder, and its result is attached only when it builds. Login, password, optional
 * one-time password, optional guest flag and context are copied over. A server build failure is
 * logged, not thrown, so callers may get a builder with no server data.
 */
package com.calvera.inspection.module.account

import com.calvera.inspection.module.account.builder.AccountDataBuilder
import com.calvera.inspection.module.account.builder.AccountServerDataBuilder
import com.calvera.inspection.module.account.builder.IAccountDataBuilder
import com.calvera.lib.onboarding.OnBoardingData

import java.net.MalformedURLException
import java.util.Date

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The server builder is kept across calls, so each build call overwrites its proxy and server URLs
 * before building.
 */
class AccountDataBuilderFactoryImpl(private val serverBuilder:AccountServerDataBuilder = AccountServerDataBuilder()
): AccountDataBuilderFactory {

    /**
     * Converts an IllegalStateException from the builder into a MalformedURLException that carries
     * its message.
     */
    @Throws(MalformedURLException::class)
    private fun buildServer(accountServerDataBuilder: AccountServerDataBuilder): AccountServerData {
        try {
            return accountServerDataBuilder.build()
        } catch (e: IllegalStateException) {
            throw MalformedURLException("Server configuration couldn't be build from info in QR code. " + e.message)
        }
    }

    override fun build(data: OnBoardingData): IAccountDataBuilder {
        val accountDataBuilder = AccountDataBuilder()

        with(serverBuilder) {
            withProxyUrl(data.proxyUrl)
            withServerUrl(data.serverUrl)
            try {
                val accountServerData = buildServer(this)
                accountDataBuilder.withServerData(accountServerData)
            } catch (e: MalformedURLException) {
                LOG.error("MalformedURLException " + e.message)
            }
        }

        accountDataBuilder.withUserLogin(data.login)
        accountDataBuilder.withUserPassword(data.password)
        data.otp?.let {
            // The key expiration date is set to the current time.
            accountDataBuilder.withSsoAuthenticationInfo(SsoAuthenticationData(keyExpirationDate = Date(), otp = it))
        }
        data.guest?.let { accountDataBuilder.withGuest(it) }
        accountDataBuilder.withContext(data.context)

        return accountDataBuilder
    }

    companion object {
        @JvmStatic
        private val LOG: Logger = LoggerFactory.getLogger(AccountDataBuilderFactory::class.java.simpleName)
    }
}
