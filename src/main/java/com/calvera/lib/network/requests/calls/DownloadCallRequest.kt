/*
 * Wraps a download, identified by a string argument, as a call request by handing a
 * DownloadFileRequest to the injected server request factory. Each enqueue or execute builds a new
 * request, so one instance can be run more than once.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.file.DownloadedFileData
import com.calvera.lib.network.requests.DownloadFileRequest
import com.calvera.lib.network.requests.IServerRequest
import com.calvera.lib.network.requests.IServerRequestFactory
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener

class DownloadCallRequest internal constructor(
    private val arguments: String,
    private val requestFactory: IServerRequestFactory
) : CallRequest<DownloadedFileData> {

    private fun buildRequest(arguments: String): IServerRequest<DownloadedFileData> {
        return requestFactory.build(DownloadFileRequest(arguments))
    }

    override fun enqueue(callback: ServerRequestResultListener<in DownloadedFileData>?): RequestHandler {
        val request = buildRequest(arguments)
        request.enqueue(callback)
        return request
    }

    /**
     * A null result from the built request fails here with NullPointerException.
     */
    override fun execute(): DownloadedFileData = buildRequest(arguments).execute()!!
}
