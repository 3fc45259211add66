/*
 * Sends one inspection to the server. execute posts a start event, builds the arguments from the
 * inspection and waits for the SetInspection request. It then passes the response, together with
 * the inspection, to the response handler. The outcome reaches the rest of the app only through
 * that handler and through events, since nothing is returned.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.jsonmodel.SetInspectionResponse
import com.calvera.inspection.model.network.executor.event.StartSendingSetInspectionEvent
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.model.network.executor.setinspection.SetInspectionArgumentsProvider
import com.calvera.inspection.model.network.executor.setinspection.SetInspectionResponseHandler
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus

class SetInspectionSenderExecutorImpl(private val responseHandler: SetInspectionResponseHandler,
                                      private val argumentsProvider: SetInspectionArgumentsProvider,
                                      private val handler: InspectionRequestHandler,
                                      private val eventBus: Bus = EventBusImpl.mainThread()) : SetInspectionSenderExecutor {

    override fun execute(inspection: Inspection) {

        // Posted before the arguments are built, so listeners hear of the attempt even when
        // building the arguments or the request then throws.
        eventBus.post(StartSendingSetInspectionEvent())

        val arguments = argumentsProvider.parameters(inspection)


        val setInspectionService = handler.requestFactory.create(arguments, JsonWebService.SetInspection.toFunction(), SetInspectionResponse::class.java)
        // The call throws if the response is not a SetInspectionResponse, and the response handler
        // is then never called.
        val setInspectionResponse = setInspectionService.execute()

        // Any exception raised above propagates to the caller of execute.
        responseHandler.handle(setInspectionResponse, inspection)
    }
}
