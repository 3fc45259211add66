/*
 * Checks that an active question with any chosen choice whose status is Required also has at least
 * one observation. The start event is posted once, when the instance is built, and not on each
 * verify call.
 */
package com.calvera.inspection.module.checklist.sending

import com.calvera.inspection.model.enum_.ChoiceActionStatus
import com.calvera.inspection.model.network.executor.event.StartVerifyingInspectionEvent
import com.calvera.inspection.model.network.executor.event.VerifyingInspectionFailEvent
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.squareup.otto.Bus

class VerificationExecutorImpl(private val eventBus: Bus = EventBusImpl.mainThread()) : VerificationExecutor {
    init {
        eventBus.post(StartVerifyingInspectionEvent())
    }

    override fun verify(inspection: Inspection?): Boolean {
        // A null inspection, or one with no checklists, passes. The return false inside these
        // forEach lambdas leaves verify at the first failure, so at most one fail event is posted.
        inspection?.getChecklists()?.forEach { checklist ->
            checklist.activeQuestions.forEach { question ->
                question.chosenChoices?.forEach { choice ->
                    if (ChoiceActionStatus.fromInt(choice.observation) == ChoiceActionStatus.Required &&
                            (question.observations == null || question.observations!!.isEmpty())) {
                        val checklistTitle = checklist.definition?.title
                        // When the title is null, verify still fails but posts no event.
                        checklistTitle?.let { eventBus.post(VerifyingInspectionFailEvent(it)) }
                        return false
                    }
                }
            }
        }
        return true
    }
}
