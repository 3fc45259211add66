/*
 * Sends the observations of one question and applies the server response to Realm. execute posts a
 * start event, builds the arguments and reads the provider's info. It skips the network entirely
 * when there is nothing to add or delete. Otherwise it runs the SetObservations request and hands
 * the response to the handler along with the realm and the question. The same info is returned on
 * both paths.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.jsonmodel.SetObservationsResponse
import com.calvera.inspection.model.network.executor.event.StartSendingObservationsEvent
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.model.network.executor.setchecklist.SetObservationsParametersInfo
import com.calvera.inspection.model.network.executor.setobservations.SetObservationsArgumentsProvider
import com.calvera.inspection.model.network.executor.setobservations.SetObservationsResponseHandler
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus
import io.realm.Realm

class SetObservationsExecutorImpl(private val responseHandler: SetObservationsResponseHandler,
                                  private val argumentsProvider: SetObservationsArgumentsProvider,
                                  private val handler: InspectionRequestHandler,
                                  private val eventBus: Bus = EventBusImpl.mainThread()) : SetObservationsExecutor {

    override fun execute(question: Question, realm: Realm, mediaIds: Map<String, Int>) : SetObservationsParametersInfo {
        eventBus.post(StartSendingObservationsEvent())

        val arguments = argumentsProvider.parameters(question, mediaIds)
        // Taken right after parameters, so it describes this question's arguments even when the
        // early return below is taken.
        val info = argumentsProvider.info
        // nothing to send when there are neither observations nor deletions
        if((arguments.observations == null || arguments.observations!!.isEmpty())
           && (arguments.observationDeletions == null || arguments.observationDeletions!!.isEmpty()))
            // For example, when both lists are null or empty, the start event has already been
            // posted, but no request is made and no response is handled.
            return info

        val setObservationsService = handler.requestFactory.create(arguments, JsonWebService.SetObservations.toFunction(), SetObservationsResponse::class.java)
        // A response of any other type makes the call throw, so nothing is handled.
        val setObservationsResponse = setObservationsService.execute()

        responseHandler.handle(setObservationsResponse, realm, question)

        return info
    }
}
