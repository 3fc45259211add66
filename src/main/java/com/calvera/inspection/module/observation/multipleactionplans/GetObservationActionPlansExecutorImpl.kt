/*
 * Fetches an observation's action plans from the server and stores them locally. It finds the
 * local observation, builds the request arguments through the arguments provider, and sends a JSON
 * request through the shared request factory. It then passes the parsed response, the same realm
 * and the observation to the response handler. The response handler and arguments provider default
 * to their standard implementations and can be replaced through the constructor.
 */
package com.calvera.inspection.module.observation.multipleactionplans

import com.calvera.inspection.model.jsonmodel.GetObservationActionPlansResponse
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandler

import io.realm.Realm

class GetObservationActionPlansExecutorImpl(
    private val handler: InspectionRequestHandler,
    private val responseHandler: GetObservationActionPlansResponseHandler = GetObservationActionPlansResponseHandlerImpl(),
    private val argumentsProvider: GetObservationActionPlansArgumentsProvider = GetObservationActionPlansArgumentsProviderImpl()
) : GetObservationActionPlansExecutor {

    /**
     * Execute api
     */
    override fun execute(observationId: Int, realm: Realm) {
        // The lookup matches on the observation's server id, not its local id; if no such
        // observation exists the method returns early, so no request is sent and the handler is
        // not called.
        val observation = realm.where(Observation::class.java)
            ?.equalTo("serverId", observationId)
            ?.findFirst() ?: return

        // When the stored serverId is null, the argument passed to the factory is null rather than
        // a request object.
        val response: GetObservationActionPlansResponse = handler.requestFactory.create(
            argument = observation.serverId?.toInt()?.let { this.argumentsProvider.parameters(it) },
            requestType = JsonWebService.GetObservationActionPlans.toFunction(),
            responseClass = GetObservationActionPlansResponse::class.java
        ).execute()

        // The handler receives the same realm used for the lookup, so its reads and writes act on
        // the same database instance as the found observation.
        responseHandler.handle(response, realm, observation)
    }
}
