/*
 * Turns a finished form record into a new Realm Inspection within one asynchronous transaction.
 * save creates the Inspection. setupInspection then copies dates, title, type, checklists and site
 * from the record's fields. saveInspection gathers and links questions through
 * InspectionSaveHelper, and setMobileHeader stores a mobile header form record id. Each save
 * replaces the shared inspection field with the object it creates.
 */
package com.calvera.inspection.module.form

import app.realm.proxy.createObjectWithUuid
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.InspectionType
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Site
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import io.realm.Realm
import io.realm.RealmAsyncTask
import org.slf4j.LoggerFactory
import java.util.Date
import java.util.UUID

class FormRecordSaveHandlerImpl(override val realm: Realm?) : FormRecordSaveHandler {

    companion object {

        /**
         * Each field's xmlInfo is matched against these keys in setupInspection to choose which
         * Inspection property the field fills.
         */
        private const val INSPECTION_TYPE = "InspectionType"
        private const val CHECKLISTS = "Checklists"
        private const val TITLE = "Title"
        private const val START_DATE = "StartDate"
        private const val DUE_DATE = "EndDate"
        private const val ENTITY = "Entity"
        private val LOG = LoggerFactory.getLogger(FormRecordSaveHandlerImpl::class.java.simpleName)
    }

    /**
     * Null before the first save; after that it holds the object created on the transaction's
     * realm.
     */
    override var inspection: Inspection? = null

    /**
     * Accepts a list or a bare Int under key and returns its first element as an Int. Example: [7,
     * 9] gives 7, 7 gives 7, and no value gives null.
     */
    private fun getValue(forSendingValues: Map<String, Any>, key: String): Int? {
        val fieldValues = forSendingValues[key] as? List<*>
            ?: listOfNotNull(forSendingValues[key] as? Int)
        // An empty list or a non-Int first element, such as ["a"], also gives null.
        return fieldValues.firstOrNull() as? Int
    }

    private fun saveInspection(inspection: Inspection) {
        val questions = mutableListOf<Question>()
        // The list is filled before linking, so linkQuestions receives every question gathered for
        // this inspection.
        InspectionSaveHelper.addQuestionsFromChecklist(questions, inspection)

        // link questions
        InspectionSaveHelper.linkQuestions(questions)
    }

    private fun setMobileHeader(inspection: Inspection) {

        // A fresh random id is made on each call; the value stored is the found or created
        // record's tableRecordId, not this UUID.
        val formRecordId = UUID.randomUUID().toString()
        var formHeaderRecordId: String? = null
        // Only Error is caught here, and it gives null; an Exception from the lookup escapes the
        // transaction block, so save's failure callback runs instead.
        val formHeader = try {
            FormEngineImpl.instance.findFirstFormBy(
                uniqueId = FormIdentifierTag.MOBILE_HEADER.value,
                permissionMode = FormPermissionModes.VIEW_ADD_EDIT
            )
        } catch (error: Error) {
            LOG.error("Unable to find form, with error: ${error.localizedMessage}")
            null
        }
        if (formHeader != null) {
            val formRecord = formHeader.findOrCreateRecord(formRecordId)
            if (formRecord != null) {
                formHeaderRecordId = formRecord.tableRecordId
            }
        }

        // Runs even when no header record was found, and then leaves formRecordId null.
        inspection.formRecordId = formHeaderRecordId
    }

    /**
     * Fields are applied in record order; fields with another xmlInfo are skipped. An unknown type
     * id returns early, so any field after it keeps its default value.
     */
    private fun setupInspection(inspection: Inspection, record: FormRecord, realm: Realm?) {

        // Computed once; the type, checklist and entity branches read ids from it by the field's
        // xmlInfo key.
        val forSendingReturn = record.values.forSending()

        for (value in record.values.all) {

            when (value.fieldXmlInfo) {

                START_DATE -> {
                    inspection.startDate = value.value as? Date
                }

                DUE_DATE -> {
                    inspection.endDate = value.value as? Date
                }

                TITLE -> {
                    inspection.title = value.value as? String
                }

                INSPECTION_TYPE -> {
                    val field = value.fieldXmlInfo
                    // Example: a for-sending value of [3] or 3 selects the InspectionType with
                    // serverId 3.
                    val inspectionTypeyId = getValue(forSendingReturn, field!!)
                    val type = realm?.where(InspectionType::class.java)
                        ?.equalTo("serverId", inspectionTypeyId)
                        ?.findFirst()
                    if (type != null) {
                        inspection.inspectionType = type
                    } else {
                        return
                    }
                }

                CHECKLISTS -> {
                    val field = value.fieldXmlInfo
                    // Several ids are allowed here; without a list it falls back to the field's
                    // own Int value, so 5 gives [5].
                    val list = forSendingReturn[field!!] as? MutableList<Int?>
                        ?: listOfNotNull(value.value as? Int)
                    val checklists = realm?.where(ChecklistDefinition::class.java)
                        ?.`in`("masterChecklistServerId", list.toTypedArray())
                        ?.findAll() ?: emptyList<ChecklistDefinition>()
                    // Nothing is added if checklistDefinitions is null; otherwise the definitions
                    // are appended.
                    inspection.checklistDefinitions?.addAll(checklists)
                }

                ENTITY -> {
                    val field = value.fieldXmlInfo
                    val id = getValue(forSendingReturn, field!!)
                    val site = realm?.where(Site::class.java)
                        ?.equalTo("serverId", id)
                        ?.findFirst()
                    // Unlike the type branch, a missing site sets site to null and setup
                    // continues.
                    inspection.site = site
                }

                else -> {}
            }
        }
    }

    override fun save(record: FormRecord, onSuccess: () -> Unit, onFail: () -> Unit): RealmAsyncTask? {
        // With a null realm nothing is saved, neither callback runs, and null is returned.
        return realm?.executeTransactionAsync({ transactionRealm ->

            inspection = transactionRealm.createObjectWithUuid(Inspection::class.java)
            inspection?.let {
                setupInspection(it, record, transactionRealm)
                // Runs after setupInspection, so the inspection passed on already holds its
                // checklists and type.
                saveInspection(it)
                setMobileHeader(it)
            }
        }, {
            onSuccess.invoke()
            LOG.debug("Succeed to save the Inspection data")
        }, {
            onFail.invoke()
            LOG.error("Failed to save the Inspection data with error: ${it.localizedMessage}")
        })
    }
}
