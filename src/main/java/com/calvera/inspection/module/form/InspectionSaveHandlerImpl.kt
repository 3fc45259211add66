/*
 * Creates a new Inspection in a Realm async transaction from InspectionData. Inside the
 * transaction it sets the dates, the mobile header form record, the site, the inspection type and
 * the checklist definitions, all found by server id. InspectionSaveHelper then builds the
 * checklists, sections and questions and links the conditional questions. The outcome is reported
 * through the success and failure callbacks, and the returned task can cancel the work.
 */
package com.calvera.inspection.module.form

import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.InspectionType
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Site
import com.calvera.inspection.module.inspection.InspectionData
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import io.realm.Realm
import io.realm.RealmAsyncTask
import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.slf4j.LoggerFactory

class InspectionSaveHandlerImpl(private val formEngine: FormEngine = FormEngineImpl.instance,
                             override val realm: Realm?) : InspectionSaveHandler {

    override fun save(inspectionData: InspectionData?, onSuccess: (() -> Unit), onFail: (() -> Unit)): RealmAsyncTask? {
        val log = LoggerFactory.getLogger("${InspectionSaveHandlerImpl::class.java.simpleName}")
        // When realm is null, nothing is scheduled, null is returned and neither callback runs.
        // The write happens on a background thread, so every object is created and queried through
        // innerRealm, not the outer realm.
        return realm?.executeTransactionAsync(
            object : Realm.Transaction {
                override fun execute(innerRealm: Realm) {
                    val now = Date()
                    // inspectionData.id becomes the primary key. If an Inspection with that key
                    // already exists, Realm throws, the whole transaction rolls back and onError
                    // runs.
                    val createdInspection = innerRealm.createObject(Inspection::class.java, inspectionData?.id)
                    createdInspection.creationDate = now
                    createdInspection.startDate = now
                    // A fresh random UUID is made on each save and passed to findOrCreateRecord as
                    // the header record key.
                    val newLocalHeaderFormId : String = UUID.randomUUID().toString()
                    var mobileHeaderForm : Form? = null
                    try {
                         // Only Error subclasses are caught here. They are logged and leave
                         // mobileHeaderForm null, so formRecordId is stored as null and the save
                         // goes on. Exceptions still abort the transaction.
                         mobileHeaderForm = formEngine.findFirstFormBy(FormIdentifierTag.MOBILE_HEADER.value,
                            FormPermissionModes.VIEW_ADD_EDIT)
                    } catch (e: Error) {
                        log.error("Unable to find form, with error: ${e.localizedMessage}")
                    }
                    createdInspection.formRecordId = mobileHeaderForm?.findOrCreateRecord(newLocalHeaderFormId)?.uniqueId
                    // The inspection ends one week after it starts
                    Calendar.getInstance().apply {
                        time = now
                        // Adding to DAY_OF_MONTH rolls into the next month when needed. For
                        // example, a start on the 28th of a 30-day month ends on the 5th of the
                        // next month.
                        add(Calendar.DAY_OF_MONTH, 7)
                        createdInspection.endDate = time
                    }
                    createdInspection.isSynchronized = false
                    createdInspection.title = inspectionData?.title
                    // findFirst gives null when no Site has that serverId, so the inspection is
                    // saved without a site. The type lookup below behaves the same way.
                    createdInspection.site = innerRealm.where(Site::class.java)
                        .equalTo(Site::serverId.name, inspectionData?.siteId)?.findFirst()
                    createdInspection.inspectionType =  innerRealm.where(InspectionType::class.java)
                        .equalTo(InspectionType::serverId.name, inspectionData?.inspectionTypeId)?.findFirst()

                    // Only definitions already stored locally with a matching serverId are added,
                    // and unknown ids are ignored. This must happen before
                    // addQuestionsFromChecklist, which walks inspection.checklistDefinitions.
                    createdInspection.checklistDefinitions?.let { cd ->
                        cd.addAll(innerRealm.where(ChecklistDefinition::class.java).`in`(
                            ChecklistDefinition::serverId.name,
                            inspectionData?.checklistDefinitionIds?.toTypedArray()
                        ).findAll())
                    }

                    // Every question must exist before linking starts, because a conditioning
                    // question may belong to a later section or checklist.
                    val questions: MutableList<Question> = mutableListOf()
                    // We create all questions
                    InspectionSaveHelper.addQuestionsFromChecklist(questions, createdInspection)

                    // We link already created questions
                    InspectionSaveHelper.linkQuestions(questions)
                }
            },
            object : Realm.Transaction.OnSuccess {
                // Runs only after the transaction has committed.
                override fun onSuccess() {
                    log.debug("Succeed to save the Inspection data: $inspectionData")
                    onSuccess()
                }
            },
            object : Realm.Transaction.OnError {
                // Any throwable inside execute rolls back the whole transaction, so no partial
                // inspection is left behind.
                override fun onError(error: Throwable) {
                    log.error("Failed to save the Inspection data with error: ${error.localizedMessage}")
                    onFail()
                }
            })
    }
}
