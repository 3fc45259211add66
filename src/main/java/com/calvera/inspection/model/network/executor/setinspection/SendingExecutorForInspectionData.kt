/*
 * Groups the five executors used to send an inspection's data: creating the inspection, uploading
 * media, setting the checklist, setting the inspection and setting the observations. Each default
 * executor is built from the one shared requestHandler plus its matching response handler and
 * argument provider. The application language from requestHandler goes into the create-inspection
 * and set-inspection argument providers. shouldCompleteInspection reaches
 * SetInspectionArgumentsProviderImpl as hasWorkflowAction, which decides whether the
 * set-inspection request carries a workflow action. The class holds the executors and does not
 * call them.
 */
package com.calvera.inspection.model.network.executor.setinspection

import com.calvera.inspection.model.network.executor.createnewinspection.CreateNewInspectionArgumentProvider
import com.calvera.inspection.model.network.executor.createnewinspection.CreateNewInspectionResponseHandler
import com.calvera.inspection.model.network.executor.setchecklist.SendChecklistArgumentProvider
import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistResponseHandler
import com.calvera.inspection.model.network.executor.setobservations.SetObservationsArgumentsProviderImpl
import com.calvera.inspection.model.network.executor.setobservations.SetObservationsResponseHandler
import com.calvera.inspection.module.checklist.sending.CreateInspectionExecutor
import com.calvera.inspection.module.checklist.sending.CreateInspectionExecutorImpl
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandler
import com.calvera.inspection.module.checklist.sending.MediaUploaderExecutor
import com.calvera.inspection.module.checklist.sending.SetChecklistExecutor
import com.calvera.inspection.module.checklist.sending.SetChecklistExecutorImpl
import com.calvera.inspection.module.checklist.sending.SetInspectionSenderExecutor
import com.calvera.inspection.module.checklist.sending.SetInspectionSenderExecutorImpl
import com.calvera.inspection.module.checklist.sending.SetObservationsExecutor
import com.calvera.inspection.module.checklist.sending.SetObservationsExecutorImpl

/**
 * Defaults are evaluated in parameter order, so each default executor can use the handlers and
 * requestHandler declared above it. If a caller passes its own executor, the matching response
 * handler is never used. shouldCompleteInspection has a default but comes before required
 * parameters, so a caller can leave it out only when using named arguments.
 */
class SendingExecutorForInspectionData(
        createNewInspectionResponseHandler: CreateNewInspectionResponseHandler,
        private val requestHandler: InspectionRequestHandler,
        private val shouldCompleteInspection: Boolean = false,
        setChecklistResponseHandler: SetChecklistResponseHandler,
        setInspectionResponseHandler: SetInspectionResponseHandler,
        setObservationsResponseHandler: SetObservationsResponseHandler,

        val createNewInspectionExecutor: CreateInspectionExecutor = CreateInspectionExecutorImpl(
                createNewInspectionResponseHandler,
                CreateNewInspectionArgumentProvider(requestHandler.applicationLanguage),
                requestHandler
        ),
        val mediaUploaderExecutor: MediaUploaderExecutor = MediaUploaderExecutor.create(requestHandler),
        val setChecklistExecutor: SetChecklistExecutor = SetChecklistExecutorImpl(
                SendChecklistArgumentProvider(),
                requestHandler,
                setChecklistResponseHandler
        ),
        val setInspectionSenderExecutor: SetInspectionSenderExecutor = SetInspectionSenderExecutorImpl(
                setInspectionResponseHandler,
                SetInspectionArgumentsProviderImpl(
                        requestHandler.applicationLanguage,
                        shouldCompleteInspection
                ),
                requestHandler
        ),
        val setObservationsExecutor: SetObservationsExecutor = SetObservationsExecutorImpl(
                setObservationsResponseHandler,
                SetObservationsArgumentsProviderImpl(),
                requestHandler
        )
)
