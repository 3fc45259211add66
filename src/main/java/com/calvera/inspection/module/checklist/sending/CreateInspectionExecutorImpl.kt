/*
 * Registers an inspection with the server: it posts a start event, builds request parameters from
 * the inspection, runs a CreateNewInspection request through the handler's request factory, and
 * passes the parsed response to the response handler together with the Realm.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.jsonmodel.CreateNewInspectionResponse
import com.calvera.inspection.model.network.executor.createnewinspection.CreateNewInspectionArgumentProvider
import com.calvera.inspection.model.network.executor.createnewinspection.CreateNewInspectionResponseHandler
import com.calvera.inspection.model.network.executor.event.StartCreatingInspectionEvent
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus
import io.realm.Realm

class CreateInspectionExecutorImpl(
    private val responseHandler: CreateNewInspectionResponseHandler,
    private var argumentProvider: CreateNewInspectionArgumentProvider,
    private val handler: InspectionRequestHandler,
    private val eventBus: Bus = EventBusImpl.mainThread()

) : CreateInspectionExecutor {

    override fun execute(inspection: Inspection, realm: Realm) {
        eventBus.post(StartCreatingInspectionEvent())
        val parameters = argumentProvider.parameters(inspection)
        // execute() returns the parsed response directly, so this call waits until the request
        // completes, and an exception it throws propagates out of execute.
        val createNewInspectionResponse =
            handler.requestFactory
                .create(
                    parameters,
                    JsonWebService.CreateNewInspection.toFunction(),
                    CreateNewInspectionResponse::class.java
                )
                .execute()

        // For an inspection without an id the response is discarded and nothing is stored.
        inspection.id?.let { responseHandler.handle(it, createNewInspectionResponse, realm) }
    }

}
