/*
 * Uploads a local file to the server and reads back the identifier the server gives it. The
 * delegate supplies a fixed path query, an extra header for the upload step and a body that
 * streams the file, and then turns the response bytes into UploadedFileData. An empty or missing
 * response, or any failure to decode the UTF-8 JSON or to read the integer file id, becomes a
 * ServerException.
 */
package com.calvera.lib.network.requests

import android.content.Context
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.file.UploadedFileData
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.ByteString
import org.json.JSONObject
import org.slf4j.LoggerFactory

class UploadFileRequest(private val filePath: String) : RequestDelegate<UploadedFileData> {

    /**
     * Yields the step header name followed by the value "Upload".
     */
    override fun getExtraHeaders(): Iterator<String> =
        listOf(HEADER_STEP, "Upload").iterator()

    override fun requestBody(authentication: Authentication): RequestBody {
        LOG.debug("Uploading filePath at path: $filePath")
        // The file's contents are sent as the body under the application/json-stream media type.
        return RequestBody.create(MediaType.parse("application/json-stream"), File(filePath))
    }

    @Throws(ServerException::class)
    override fun requestResult(
        context: Context,
        data: IResponseBodyData?,
        authentication: Authentication
    ): UploadedFileData {
        val bytes = data?.bytes
        // A null body and a zero-length body are both rejected before any decoding.
        if (bytes == null || bytes.size == 0) {
            throw ServerException("Server returned an empty response")
        }

        try {
            val jsonString = ByteString.of(*bytes).utf8()
            return UploadedFileData(JSONObject(jsonString).getInt(JSON_KEY_FILE_ID))
        } catch (e: Exception) {
            // Covers bad UTF-8, invalid JSON and a missing or non-integer file id key alike.
            throw ServerException("Unable to decode response string", e)
        }
    }

    override fun pagePathQuery(): String = PATH

    companion object {
        private const val HEADER_STEP = "Calvera-Server-Step"
        private const val PATH = "u=jSendFile"
        private const val JSON_KEY_FILE_ID = "fileNo"
        private val LOG = LoggerFactory.getLogger("UploadFileRequest")
    }
}
