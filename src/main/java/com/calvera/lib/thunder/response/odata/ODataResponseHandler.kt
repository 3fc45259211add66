/*
 * Turns a raw HTTP response that carries an OData envelope into an ODataResponseData holding the
 * delta token, the rows trimmed to the requested fields, and a missing-fields flag. Both handle
 * and handleSync go through handleOrThrow, which checks the status code first and then hands the
 * body to handleOData for Gson parsing. A 401 marks the shared authentication state as failed and
 * raises MustRetry, which handle turns into a true return value. Other failures reach the error
 * callback in handle, or are thrown to the caller of handleSync.
 */
package com.calvera.lib.thunder.response.odata

import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationStateHandler
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.error.ThunderErrorInternal
import com.calvera.lib.thunder.utilities.http.HttpStatusCode
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import org.slf4j.LoggerFactory
import java.nio.charset.Charset

/**
 * fields holds the requested field names; each one is capitalized and paired with its
 * culture-tagged key when rows are filtered.
 */
internal class ODataResponseHandler(private val authenticationStateHandler: AuthenticationStateHandler,
                                    private val fields: List<String>,
                                    private val gson: Gson = createWithThunderConf()) : ResponseHandler {
    companion object {
        private val LOG = LoggerFactory.getLogger("ODataResponseHandler")
        const val SERVER_TAG_CULTURE = "@calvera.calculated.culture"
        const val SERVER_TAG_REASON = "@calvera.delta.reason"
    }

    /* Monitor the request */
    override fun <T> handle(response: Response?, data: ByteArray?, uniqueId: String, responseClass: Class<T>, successCallback: (T?) -> Unit, errorCallback: (Exception) -> Unit): Boolean {
        // Returns true only on MustRetry, without calling either callback; every other path
        // returns false.
        try {
            // responseClass is not consulted: the result is an ODataResponseData or null, cast
            // unchecked to T.
            successCallback(handleOrThrow(response, data, uniqueId) as T)
        } catch (e: ThunderErrorInternal.MustRetry) {
            LOG.debug("[$uniqueId] handle, must retry request ${e.message}")
            return true
        } catch (e: Exception) {
            LOG.error("[$uniqueId] handle, response error ${e.message}")
            errorCallback(e)
        }
        return false
    }

    /* Monitor the request synchronously */
    override fun <T> handleSync(response: Response?, data: ByteArray?, uniqueId: String, responseClass: Class<T>): T? {
        // Unlike handle, every exception propagates here, MustRetry included, so the caller
        // decides about retrying.
        return handleOrThrow(response, data, uniqueId) as T?
    }

    private fun handleOrThrow(response: Response?, data: ByteArray?, uniqueId: String): ODataResponseData? {
        response ?: throw ThunderError.NoResponse()

        // This check must stay ahead of the generic non-200 check, or a 401 would become
        // UnexpectedHttpStatusCode instead of a retry.
        if (response.statusCode == HttpStatusCode.AUTHORIZATION_DENIED.value) {
            LOG.error("[$uniqueId] handleOrThrow, authorization denied")
            authenticationStateHandler.lastAuthenticationSuccessful = false
            throw ThunderErrorInternal.MustRetry()
        }

        // Any status other than 200 fails, 308 included; when a body exists, it is decoded with
        // the platform default charset and attached.
        if (response.statusCode != HttpStatusCode.SUCCESS.value) {
            if (data == null) {
                throw ThunderError.UnexpectedHttpStatusCode(response.statusCode)
            } else {
                throw ThunderError.UnexpectedHttpStatusCode(response.statusCode, String(data, Charset.defaultCharset()))
            }
        }
        // Each row overwrites this flag, so it ends up reflecting the last row, and it stays false
        // when there are no rows.
        var missingFields = false
        val envelope: ODataResponseEnvelope?
        val ungrouped: List<Map<String, Any?>>?
        try {
            envelope = handleOData(data, uniqueId)
            ungrouped = envelope?.data?.map { row: JsonElement ->
                val value = gson.fromJson(row, Map::class.java) as Map<String, Any?>
                @Suppress("DEPRECATION")
                val fieldNames = arrayListOf<String>().apply {
                    fields.forEach { localizedField ->
                        val field = localizedField.capitalize() //For some reasons the field added to querystring seems to be capitalized
                        addAll(listOf(field, "$field$SERVER_TAG_CULTURE"))
                    }
                }
                //The response have not the fields to query
                missingFields = !value.keys.containsAll(fieldNames)
                //The reason can't be used as a filter of fields
                fieldNames.add(SERVER_TAG_REASON)
                //Filter out the fields considered as not necessary (to keep only the one required)
                value.filter { it.key in fieldNames }
            }
        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged.
            LOG.error("[$uniqueId] handleOrThrow ${e.message}")
            throw e
        }
        var responseData: ODataResponseData? = null
        if (envelope != null) {
            // The token is taken after "deltatoken=", so "...?$deltatoken=abc" yields "abc"; if
            // the marker is absent, the whole deltaLink is kept.
            val resetLink = envelope.deltaLink.substringAfter("deltatoken=")
            responseData = ODataResponseData(resetLink, ungrouped, missingFields)
        }
        return responseData
    }

    /**
     * Throws NoResponseData for null bytes or for a body that Gson parses to null, such as an
     * empty one, and wraps parse failures in UnexpectedResponseContents.
     */
    fun handleOData(data: ByteArray?, uniqueId: String): ODataResponseEnvelope? {
        data ?: throw ThunderError.NoResponseData()
        LOG.debug("[$uniqueId] Received json :\n${String(data, Charset.defaultCharset())}")
        val responseType = object : TypeToken<ODataResponseEnvelope>() {}.type
        val responseObject: ODataResponseEnvelope = try {
            gson.fromJson(String(data, Charset.defaultCharset()), responseType)
        } catch (e: Exception) {
            throw ThunderError.UnexpectedResponseContents(e)
        }
        return responseObject ?: throw ThunderError.NoResponseData()
    }
}
