/*
 * Copies server ids from a create-inspection response onto the stored inspection, its checklists
 * and their questions. Checklists are matched by their definition code in the response's checklist
 * map, and questions by code within that checklist's question map. An entity that cannot be
 * matched is logged and keeps its current server id.
 */
package com.calvera.inspection.model.network.executor.createnewinspection

import com.calvera.inspection.model.jsonmodel.CreateNewInspectionResponse
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.Question
import io.realm.Realm
import org.slf4j.LoggerFactory

class CreateNewInspectionResponseHandlerImpl : CreateNewInspectionResponseHandler {
  /**
   * The objects found are managed by the given Realm, so the caller needs an open write
   * transaction for these assignments to succeed.
   */
  override fun handle(inspectionId: String, response: CreateNewInspectionResponse, realm: Realm) {
    LOG.debug("Handle the CreateNewInspectionResponse.")
    val inspection = realm.where(Inspection::class.java).equalTo("id", inspectionId).findFirst()
    if (inspection == null) {
      LOG.error("The inspection with the id: $inspectionId cannot be found.")
      return
    }
    inspection.serverId = response.inspection
    inspection.getChecklists()?.let { checklists ->
      checklists.forEach { checklist: Checklist ->
        updateEntity(checklist, response)
      }
    }
  }

  private fun updateEntity(checklist: Checklist, response: CreateNewInspectionResponse) {
    val code = checklist.definition?.code
    if (code == null) {
      LOG.error("The checklist definition (" + checklist.definition + ") of the checklist " + checklist.id + " has a code null")
      return
    }
    // For example, with checklists {"A": serverId 7, questions {"Q1": 12}}, the checklist with
    // code A gets server id 7 and its question Q1 gets id 12, while a question Q2 is left
    // unchanged.
    val checklistResponseModel = response.checklists[code]
    if (checklistResponseModel == null) {
      LOG.error("The response doesn't contains a checklist matching the code: $code")
      return
    }
    checklist.serverId = checklistResponseModel.serverId
    checklistResponseModel.questions?.let { questionIds ->
      checklist.questions.forEach { question ->
        updateEntity(question, questionIds)
      }
    }
  }

  private fun updateEntity(question: Question, questionIds: Map<String, Int>) {
    val code = question.definition?.code
    if (code == null) {
      LOG.error("The question definition (" + question.definition + ") of the question " + question.id + " has a code null")
      return
    }
    val serverId = questionIds[code]
    if (serverId == null) {
      LOG.error("The response doesn't contains a question serverId matching the code: $code")
      return
    }
    question.serverId = serverId
  }

  companion object {
    private val LOG = LoggerFactory.getLogger(CreateNewInspectionResponseHandler::class.java.simpleName)
  }
}
