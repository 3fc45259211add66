/*
 * Describes a media download for the request pipeline. It puts the already encoded file path in
 * the query as u=, asks for the download step through one extra header and sends an empty POST
 * body. It then turns the response into a DownloadedFileData that holds the body stream, its
 * length and its media type.
 */
package com.calvera.lib.network.requests

import android.content.Context
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.file.DownloadedFileData
import java.util.Arrays
import okhttp3.RequestBody
import org.json.JSONException
import org.slf4j.LoggerFactory

class DownloadFileRequest(private val filePath: String) : RequestDelegate<DownloadedFileData> {

    override fun pagePathQuery(): String {
        // filePath is already encoded by FileDownloader, with its extra parameters appended.
        return "u=$filePath"
    }

    override fun getExtraHeaders(): Iterator<String> {
        // A flat list of alternating names and values that RequestFactory reads in pairs, giving
        // the single header Calvera-Server-Step: download/media.
        return Arrays.asList(HEADER_STEP, "download/media").iterator()
    }

    @Throws(JSONException::class)
    override fun requestBody(authentication: Authentication): RequestBody {
        // RequestFactory always posts whatever body it gets, so this sends an empty body with no
        // media type.
        return RequestBody.create(null, "")
    }

    @Throws(ServerException::class)
    override fun requestResult(context: Context, data: IResponseBodyData?, authentication: Authentication): DownloadedFileData {
        val type = data?.type
        // A length of -1, which OkHttp reports when the size is unknown, is not zero and so passes
        // this check.
        if (data == null || type == null || data.length == 0L) {
            throw ServerException("Server returned an empty response")
        } else {
            return DownloadedFileData(data.inputStream, data.length, type)
        }
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(DownloadFileRequest::class.java.simpleName)

        private val HEADER_STEP = "Calvera-Server-Step"
    }
}
