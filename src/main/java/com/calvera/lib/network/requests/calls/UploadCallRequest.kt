/*
 * Wraps an upload, identified by a string argument, as a call request by handing an
 * UploadFileRequest to the injected server request factory; each enqueue or execute builds a new
 * request.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.file.UploadedFileData
import com.calvera.lib.network.requests.IServerRequest
import com.calvera.lib.network.requests.IServerRequestFactory
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener
import com.calvera.lib.network.requests.UploadFileRequest

class UploadCallRequest(
    private val arguments: String,
    private val requestFactory: IServerRequestFactory
) : CallRequest<UploadedFileData> {

    private fun buildRequest(arguments: String): IServerRequest<UploadedFileData> =
        requestFactory.build(UploadFileRequest(arguments))

    override fun enqueue(callback: ServerRequestResultListener<in UploadedFileData>?): RequestHandler {
        val request = buildRequest(arguments)
        request.enqueue(callback)
        return request
    }

    /**
     * A null result from the built request fails here with NullPointerException.
     */
    override fun execute(): UploadedFileData = buildRequest(arguments).execute()!!
}
