/*
 * Creates upload call requests that share the factory given here, passing the argument string
 * unchanged to each UploadCallRequest.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.file.UploadedFileData
import com.calvera.lib.network.requests.IServerRequestFactory

class UploadCallRequestFactory(
    private val factory: IServerRequestFactory
) : CallRequestFactory<String, UploadedFileData> {

    override fun create(argument: String): CallRequest<UploadedFileData> =
        UploadCallRequest(argument, factory)
}
