/*
 * Builds a JSON request body by wrapping a service name, an authentication blob made from the
 * items provider's credentials, and parameters from the params provider into one envelope. Both
 * body and loggableBody rebuild the envelope on every read, so credentials and parameters are read
 * again each time. body turns a missing envelope into BodyErrorMissing, while loggableBody just
 * yields null and serialises the envelope's loggable() form instead of the full one.
 */
package com.calvera.lib.thunder.request.providers.body

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier
import com.calvera.lib.thunder.request.Body
import com.calvera.lib.thunder.request.ServerConfigProvider
import com.calvera.lib.thunder.request.data.JSONServiceRequestAuthenticationBlob
import com.calvera.lib.thunder.request.data.JSONServiceRequestEnvelope
import com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders.JSONServiceParamsProvider
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import org.slf4j.LoggerFactory

/** [BodyProvider] with the ability to send JSON to JSON services
 *
 * *Note*: the body is an envelope holding the service name, the authentication blob and the parameters
 *
 */
class JSONServiceBodyProvider<ParamsProvider: JSONServiceParamsProvider>(
        private val serviceName: String,
        private val paramsProvider: ParamsProvider,
        private val itemsProvider: ServerRequestItemsProvider
) : BodyProvider {

    private companion object {
        private val LOG = LoggerFactory.getLogger("JSONServiceBodyProvider")
    }

    private val configProvider: ServerConfigProvider
        get() = itemsProvider.configProvider

    private val credentialsProvider: ServerCredentialsSupplier
        get() = itemsProvider.credentialsProvider

    /**
     * Returns null, after logging, when the credentials cannot produce a blob; parameters are only
     * fetched once the blob exists.
     */
    private fun requestEnvelope(): JSONServiceRequestEnvelope? {
        val blob = try {
            JSONServiceRequestAuthenticationBlob.create(credentialsProvider)
        } catch (e: Exception) {
            LOG.error("requestEnvelope, cannot get authentication blob: $e")
            return null
        }
        val params = paramsProvider.params(configProvider.context)
        return JSONServiceRequestEnvelope(serviceName, blob, params)
    }

    /**
     * Any exception is logged and propagated, including the BodyErrorMissing raised for
     * a missing envelope.
     */
    override val body: Body?
        get() = try {
            val envelope = requestEnvelope()
                    ?: throw Body.BodyErrorMissing()
            val json = createWithThunderConf().toJson(envelope)
            Body(json)
        } catch (e: Exception) {
            LOG.error("body, cannot create request body: $e")
            throw e
        }

    /**
     * Goes through requestEnvelope again, so a blob failure is logged there and gives null here
     * rather than throwing.
     */
    override val loggableBody: String?
        get() = requestEnvelope()?.let { createWithThunderConf().toJson(it.loggable()) }
}
