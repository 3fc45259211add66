package com.calvera.lib.formengine

import android.app.Application
import com.calvera.lib.formengine.model.builder.jsonmodel.FormJsonModel
import com.calvera.lib.formengine.model.handler.FormRecordStatuses
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A form as the server describes it: one step, a required text field and an integer field. */
internal const val HEADER_FORM = """{"id":"7","hash":"h1","name":"Header","xmlPath":"Header",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "steps":[{"name":"Main","sections":[{"id":"1","name":"Site","xmlInfo":"Main",
  "fields":[{"id":"11","name":"Site","type":4,"xmlInfo":"Site","requiredForAddition":true},
            {"id":"12","name":"Workers","type":2,"xmlInfo":"Workers","minIntValue":0,"maxIntValue":50}]}]}]}"""

/** Sets the engine up (once per run), empties it, and commits [json] as form [id] as the app's sync does. */
internal fun commitForm(id: String, json: String, presentation: Presentation = Presentation.INTERACTIVE) {
    FormEngineImpl.setup(RuntimeEnvironment.getApplication())
    FormEngineImpl.instance.deleteAll()
    FormEngineImpl.instance.builder().apply {
        createFormBuilder(id, Gson().fromJson(json, FormJsonModel::class.java), presentation)
        commit()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormEngineTest {

    /** A record of a built form is created, filled, saved, found again with its values, then deleted. */
    @Test
    fun recordIsSavedFoundAndDeleted() {
        commitForm("header", HEADER_FORM)
        val form = FormEngineImpl.instance.findFirstFormBy("header", FormPermissionModes.VIEW_ADD_EDIT)!!
        assertEquals(listOf("header"), FormEngineImpl.instance.findAllForms(FormPermissionModes.VIEW).map { it.uniqueId })

        val record = form.createRecord("r1")
        record.values["Site"]!!.importValue("Plant A")
        record.values["Workers"]!!.importValue(12)
        record.save(42)

        val found = FormEngineImpl.instance.findFirstFormBy("header", FormPermissionModes.VIEW)!!.findRecord(record.uniqueId)
        assertNotNull(found)
        assertEquals(mapOf("Site" to "Plant A", "Workers" to 12), found!!.values.forSending())
        assertEquals(42, found.tableRecord.serverId)
        assertEquals("r1", found.tableRecordId)

        found.delete()
        assertNull(form.findRecord(record.uniqueId))
    }

    /** A record missing its required value is INVALID until the value is filled in. */
    @Test
    fun statusFollowsTheCurrentValues() {
        commitForm("header", HEADER_FORM)
        val record = FormEngineImpl.instance.findFirstFormBy("header", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord("r2")
        assertEquals(FormRecordStatuses.INVALID, record.status)
        record.values["Site"]!!.importValue("Plant A")
        assertNotEquals(FormRecordStatuses.INVALID, record.status)
    }

    /** A stored record of a transactional mobile-only form (no server id) is rebuilt for editing: a value required only for addition may stay empty. */
    @Test
    fun storedTransactionalRecordIsRebuiltForEditing() {
        commitForm("header", HEADER_FORM.replace("\"id\":\"7\",", "")
            .replace("\"requiredForAddition\":true", "\"requiredForAddition\":true,\"requiredForEdition\":false"), Presentation.TRANSACTIONAL)
        val form = FormEngineImpl.instance.findFirstFormBy("header", FormPermissionModes.VIEW_ADD_EDIT)!!
        val record = form.createRecord("r3")
        assertEquals(FormRecordStatuses.INVALID, record.status)
        record.save(null)
        assertNotEquals(FormRecordStatuses.INVALID, form.findRecord(record.uniqueId)!!.status)
    }
}
