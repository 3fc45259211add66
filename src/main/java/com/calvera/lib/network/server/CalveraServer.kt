/*
 * Turns the optional AuthenticationData into configured server request factories and wraps them in
 * call factories for authentication, named JSON services, downloads and uploads. Every public
 * method calls factory() again, so account and authentication settings are re-read for each call
 * factory it returns. Apart from the constructor values, no state is kept between calls.
 */
package com.calvera.lib.network.server

import android.content.Context

import com.calvera.lib.network.authentication.AuthenticationData
import com.calvera.lib.network.authentication.SsoAccountAuthentication
import com.calvera.lib.network.file.DownloadedFileData
import com.calvera.lib.network.file.UploadedFileData
import com.calvera.lib.network.requests.ServerRequest
import com.calvera.lib.network.requests.ServerRequestFactory
import com.calvera.lib.network.requests.calls.CallRequestFactory
import com.calvera.lib.network.requests.calls.DownloadCallRequestFactory
import com.calvera.lib.network.requests.calls.JsonCallRequestFactory
import com.calvera.lib.network.requests.calls.UploadCallRequestFactory
import com.calvera.lib.network.server.page.IPageProvider

class CalveraServer(
        private val context: Context,
        private val deviceId: String,
        private val requestConfData: AuthenticationData? = null,
        private val pageProvider: IPageProvider
) : ICalveraServer {

    /**
     * Builds a request factory for this device from the repository in requestConfData. Only the
     * SSO branch also sets a server configuration, which is derived from deviceId. If
     * requestConfData is null, every safe call yields null, so setAccount receives null.
     */
    private fun factory(): ServerRequestFactory {
        return ServerRequest.factory(context, requestConfData?.accountRepository, deviceId).also { factory ->
            // Prefer a stored account, then SSO authentication, else the repository's account
            when {
                requestConfData?.accountData != null -> factory.setAccount(requestConfData.accountData)
                requestConfData?.ssoOtpAuthenticationData != null ->
                    factory.setAuthentication(SsoAccountAuthentication(requestConfData.ssoOtpAuthenticationData))
                            .setServerConfiguration(requestConfData.serverConfiguration(deviceId))
                else -> factory.setAccount(requestConfData?.accountRepository?.load())
            }
        }
    }

    /**
     * Authentication takes no request body (Unit), and its response is read as a plain String
     * through the shared page provider.
     */
    override fun authenticate(): CallRequestFactory<Unit, String> = JsonCallRequestFactory(factory(), String::class.java, pageProvider = pageProvider)

    override fun download(): CallRequestFactory<String, DownloadedFileData> = DownloadCallRequestFactory(factory())

    /**
     * The response is parsed into responseClass, and functionName names the remote function. The
     * casts are unchecked, so RequestT and ResponseT are not verified at runtime.
     */
    override fun <RequestT, ResponseT> service(functionName: String, responseClass: Class<ResponseT>): CallRequestFactory<RequestT, ResponseT> =
            @Suppress("UNCHECKED_CAST") (JsonCallRequestFactory<Any, Any>(factory(), responseClass as Class<Any>, null, functionName, pageProvider = pageProvider) as CallRequestFactory<RequestT, ResponseT>)

    override fun upload(): CallRequestFactory<String, UploadedFileData> = UploadCallRequestFactory(factory())
}
