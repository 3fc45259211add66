/*
 * Checks a raw response and parses its body into a JSON envelope, raising a typed error at the
 * first failing step. The checks run in a fixed order: missing response, missing body, non-success
 * status, parse failure, then the login and status fields.
 */
package com.calvera.lib.thunder.response.jsonservice

import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.error.JSONServiceResponseServerError
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceDataResponseEnvelope
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseLogin
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseStatus
import com.calvera.lib.thunder.utilities.http.HttpStatusCode
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class JSONServiceResponseHandler {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("JSONServiceResponseHandler")
    }

    fun <T> handle(response: Response?, data: ByteArray?, uniqueId: String,  resultClass: Class<T>) : JSONServiceDataResponseEnvelope<T>? {
        val r =  response ?: throw ThunderError.NoResponse()

        val json = data ?: throw ThunderError.NoResponseData()

        // The body carries auth secrets, so only its size is logged
        LOG.debug("[$uniqueId] Received json : ${json.size} bytes")
        // Every other status, redirects included, is thrown here without a message. The data
        // handler then checks it for the permanent-redirect case.
        if (r.statusCode != HttpStatusCode.SUCCESS.value) {
            throw ThunderError.UnexpectedHttpStatusCode(r.statusCode)
        }
        val dataType = object : TypeToken<JSONServiceDataResponseEnvelope<T>>() {}.type
        val res : JSONServiceDataResponseEnvelope<T> = try {
            // The body is read as UTF-8 with the Gson instance built for resultClass, and any
            // parse exception becomes UnexpectedResponseContents.
            resultClass.createWithThunderConf().run { fromJson<JSONServiceDataResponseEnvelope<T>>(String(json, Charsets.UTF_8), dataType) }

        } catch (e: Exception) {
            throw ThunderError.UnexpectedResponseContents(e)
        }

        when {
            // Login is checked first, so a not-logged-in envelope raises Login even when its
            // status is also KO.
            res.login == JSONServiceResponseLogin.NOT_LOGGED_IN -> throw JSONServiceResponseServerError.Login(res.loginErrNum)
            res.status == JSONServiceResponseStatus.KO -> throw JSONServiceResponseServerError.ApplicationServer()
        }
        return res
    }

}
