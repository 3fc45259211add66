/*
 * Loads a JSON form definition into the form engine, shows it in a Robolectric activity, and
 * checks that a computed field follows the switch it reads. The test registers the form under the
 * key "hazard", looks it up on the engine singleton in view/add/edit mode, creates a record, and
 * hosts the engine's fragment for that record in a bare AppCompatActivity. The record's values map
 * is shared by the screen, which writes it, and the assertions, which read it. The switch lives
 * inside the step's RecyclerView, so every step waits for it to be bound before reading or
 * clicking.
 */
package com.calvera.lib.formengine

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Action is computed: Case Hazard of Yes: "Stop work", else "Proceed"; a yes/no value is 2 or 1 in Nabsic. */
private const val HAZARD_FORM = """{"id":"9","hash":"h3","name":"Hazard","xmlPath":"Hazard",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "steps":[{"name":"Check","sections":[{"id":"1","name":"Check","xmlInfo":"S1","fields":[
  {"id":"11","name":"Hazard","type":1,"xmlInfo":"Hazard"},
  {"id":"12","name":"Action","type":4,"xmlInfo":"Action","expression":{"type":"case",
    "switchValue":{"type":"field","xmlTag":"Hazard"},
    "cases":[{"caseValue":{"type":"constant","constantType":"double","value":2},
              "body":{"type":"constant","constantType":"string","value":"Stop work"}}],
    "defaultBody":{"type":"constant","constantType":"string","value":"Proceed"}}}]}]}]}"""

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NabsicExpressionTest {

    /** Switching Hazard on in the embedded step screen recomputes the field whose expression reads it. */
    @Test
    fun expressionFillsFieldFromSwitch() {
        // The key given here must equal the one used in the lookup below. Otherwise
        // findFirstFormBy finds nothing and the !! throws.
        commitForm("hazard", HAZARD_FORM, Presentation.TRANSACTIONAL)
        val record = FormEngineImpl.instance.findFirstFormBy("hazard", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow runs the transaction synchronously, so the fragment's views are attached
        // before the polling starts.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FormEngineImpl.instance.fragment(host, record)).commitNow()
        // The switch is looked up again on each call because the list may not have bound its rows
        // yet. Returning null then lets the wait keep polling.
        fun hazard(): SwitchCompat? = host.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)
            ?.findViewById(R.id.item_form_boolean_switch)

        waitFor { hazard() != null }
        // With the switch untouched, Hazard does not equal the case value 2, so the expression
        // falls through to its defaultBody.
        assertEquals("Proceed", record.values["Action"]?.value)
        // Turning the switch on gives Hazard the value 2, which is the only case in the
        // expression.
        hazard()!!.performClick()
        // The recomputed value is polled for rather than asserted at once, so the test does not
        // depend on when the engine updates the record.
        waitFor { record.values["Action"]?.value == "Stop work" }
        // forSending yields the switch as the number 2, not a boolean, next to the computed text.
        assertEquals(mapOf("Hazard" to 2, "Action" to "Stop work"), record.values.forSending())
    }
}
