/*
 * Creates download call requests that share the factory given here, passing the argument string
 * unchanged to each DownloadCallRequest.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.file.DownloadedFileData
import com.calvera.lib.network.requests.IServerRequestFactory

class DownloadCallRequestFactory(
    private val factory: IServerRequestFactory
) : CallRequestFactory<String, DownloadedFileData> {

    override fun create(argument: String): CallRequest<DownloadedFileData> =
        DownloadCallRequest(argument, factory)
}
