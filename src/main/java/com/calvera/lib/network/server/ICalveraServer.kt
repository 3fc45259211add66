/*
 * Declares the four call factories a server client offers: authentication, file download, file
 * upload, and named service calls whose response type the caller chooses.
 */
package com.calvera.lib.network.server

import com.calvera.lib.network.file.DownloadedFileData
import com.calvera.lib.network.file.UploadedFileData
import com.calvera.lib.network.requests.calls.CallRequestFactory

interface ICalveraServer {

    fun authenticate(): CallRequestFactory<Unit, String>

    fun download(): CallRequestFactory<String, DownloadedFileData>

    /**
     * The caller supplies responseClass because ResponseT alone is erased at runtime.
     */
    fun <RequestT, ResponseT> service(functionName: String, responseClass: Class<ResponseT>): CallRequestFactory<RequestT, ResponseT>

    fun upload(): CallRequestFactory<String, UploadedFileData>

}
