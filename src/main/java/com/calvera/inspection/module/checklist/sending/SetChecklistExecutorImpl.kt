/*
 * Sends one checklist to the server and applies the response locally. execute posts a start event,
 * builds the request arguments from the checklist and media ids, and waits for the SetChecklist
 * request. It then passes the response to the response handler and returns the info held by the
 * argument provider.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.jsonmodel.SetChecklistResponse
import com.calvera.inspection.model.network.executor.event.StartUpdatingChecklistEvent
import com.calvera.inspection.model.network.executor.request.JsonWebService
import com.calvera.inspection.model.network.executor.request.toFunction
import com.calvera.inspection.model.network.executor.setchecklist.SendChecklistArgumentProvider
import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistParametersInfo
import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistResponseHandler
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus
import io.realm.Realm

class SetChecklistExecutorImpl(private var argumentProvider: SendChecklistArgumentProvider,
                               private val requestHandler: InspectionRequestHandler,
                               private val responseHandler: SetChecklistResponseHandler,
                               private val eventBus: Bus = EventBusImpl.mainThread() ) : SetChecklistExecutor {

    /**
     * Set on each execute call; since it is lateinit, reading it before the first call throws.
     */
    lateinit var info: SetChecklistParametersInfo

    override fun execute(checklist: Checklist, mediaIds: Map<String, Int>, realm: Realm, isMultipleObservationsActive: Boolean) : SetChecklistParametersInfo {
        eventBus.post(StartUpdatingChecklistEvent())

        val arguments = argumentProvider.parameters(checklist, mediaIds)

        // Read only after parameters has run for this checklist, so it matches the arguments just
        // built.
        info = argumentProvider.info

        val checklistService = requestHandler.requestFactory.create(arguments, JsonWebService.SetChecklist.toFunction(), SetChecklistResponse::class.java)
        // The call returns the response itself; any other response type makes it throw
        // before the response is handled.
        val setChecklistResponse = checklistService.execute()

        val checkListId = checklist.id
        // A checklist without an id is still sent, but its response is not handled, while info is
        // returned either way.
        checkListId?.let {
            responseHandler.handle(it, setChecklistResponse, realm, isMultipleObservationsActive)
        }

        return info
    }
}
