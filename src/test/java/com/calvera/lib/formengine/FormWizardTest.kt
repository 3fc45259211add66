/*
 * Tests FormWizardActivity over the two-step VISIT_FORM: the first step needs a site name, and the
 * second needs a worker count from 0 to 50. RecordingEndTask, set as the engine's submitter,
 * stores the values the wizard submits in a companion field and reports completion at once.
 * waitFor, which the other test files in this package use too, runs the main looper until a
 * condition holds. The test checks that Next stays off for a missing or out-of-range value, then
 * that the submitted map is right and the wizard finishes.
 */
package com.calvera.lib.formengine

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.model.handler.error.FormEndWizardError
import com.calvera.lib.formengine.model.handler.FormEndWizardMessage
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.view.activity.FormWizardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Two steps: a required site name, then a number of workers between 0 and 50. */
private const val VISIT_FORM = """{"id":"8","hash":"h2","name":"Visit","xmlPath":"Visit",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "steps":[{"name":"Site","sections":[{"id":"1","name":"Site","xmlInfo":"S1",
   "fields":[{"id":"11","name":"Site","type":4,"xmlInfo":"Site","requiredForAddition":true}]}]},
  {"name":"Team","sections":[{"id":"2","name":"Team","xmlInfo":"S2",
   "fields":[{"id":"12","name":"Workers","type":2,"xmlInfo":"Workers","requiredForAddition":true,"minIntValue":0,"maxIntValue":50}]}]}]}"""

/** The app's end task stands here: it takes the record the wizard submits. */
class RecordingEndTask : FormWizardEndTask {
    /**
     * Stores the values as sent, then calls doneClosure at once with 7 and a null error, so the
     * wizard goes on to finish.
     */
    override fun execute(context: Context, record: FormRecord, messageClosure: (FormEndWizardMessage) -> Unit,
                         doneClosure: (Pair<Int?, FormEndWizardError?>, FormEndWizardMessage) -> Unit) {
        submitted = record.values.forSending()
        doneClosure(Pair(7, null), FormEndWizardMessage())
    }
    override fun cancel() {}
    override val showsErrorView = false
    override val showsSuccessView = false
    /**
     * Kept in the companion because the engine is given the class and makes the instance itself,
     * so the test can only read the values back here.
     */
    companion object { var submitted: Map<String, Any>? = null }
}

/** Runs the main looper until [done] holds (the step screens load their fields on a worker thread). */
internal fun waitFor(done: () -> Boolean) {
    // Idles before each check, up to 200 times with 10 ms sleeps (at least 2 seconds in all), then
    // fails with an AssertionError.
    repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(10) }
    throw AssertionError("condition not reached")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormWizardTest {

    /** The wizard walks both steps; Done stays off while the number is out of range, then submits. */
    @Test
    fun wizardRefusesInvalidValueThenSubmits() {
        commitForm("visit", VISIT_FORM, Presentation.TRANSACTIONAL)
        val engine = FormEngineImpl.instance
        // The submitter is given as a class; the engine creates the instance when the record is
        // submitted.
        engine.submitter = RecordingEndTask::class
        val record = engine.findFirstFormBy("visit", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val wizard = Robolectric.buildActivity(FormWizardActivity::class.java, engine.wizardIntent(host, record)).setup().get()
        val next = wizard.findViewById<TextView>(R.id.next)
        // This is a function, not a value, because each step screen replaces the field view, so it
        // is looked up again on every call.
        fun field(): EditText? = wizard.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)
            ?.findViewById(R.id.view_form_input_text_edit_text)

        waitFor { field() != null }
        // Next is off while the required site is empty.
        assertFalse(next.isEnabled)
        field()!!.setText("Plant A")
        waitFor { next.isEnabled }
        next.performClick()

        // Step two is showing when its field is empty and Next is off again.
        waitFor { wizard.title != null && field()?.text?.isEmpty() == true && !next.isEnabled }
        // 99 is above the maximum of 50.
        field()!!.setText("99")
        // This is a fixed number of idles instead of waitFor, since the test waits for Next not to
        // turn on.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertFalse(next.isEnabled)
        field()!!.setText("12")
        waitFor { next.isEnabled }
        next.performClick()

        waitFor { RecordingEndTask.submitted != null }
        // The text "12" is sent as the integer 12.
        assertEquals(mapOf("Site" to "Plant A", "Workers" to 12), RecordingEndTask.submitted)
        waitFor { wizard.isFinishing }
        assertTrue(wizard.isFinishing)
        val submitDialog = ShadowDialog.getLatestDialog() // the submit dialog: Done below the texts
        // The Done button's top must lie below the bottom of the information text.
        assertTrue(submitDialog.findViewById<View>(R.id.doneButton).top > submitDialog.findViewById<View>(R.id.informationTextView).bottom)
    }
}
