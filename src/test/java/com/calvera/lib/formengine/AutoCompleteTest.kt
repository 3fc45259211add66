/*
 * Tests an autocomplete form field, run under the app class Inspection with an account that points
 * at an InspectionServerStandIn on 127.0.0.1. stepScreen starts the server with one user and 60
 * autocomplete units, stores the account, commits EQUIPMENT_FORM, makes a record that holds the
 * given value, shows the form in a bare AppCompatActivity and registers the cache service binding.
 * tapField waits for the field's row and clicks it. Each test then builds the activity that was
 * started, acts on it, and passes its result back with receiveResult, so the record's value
 * changes as it would after a real pick.
 */
package com.calvera.lib.formengine

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.Inspection
import com.calvera.inspection.module.account.AccountDataBuilderFactoryImpl
import com.calvera.inspection.module.account.InspectionAccountRepositoryImpl
import com.calvera.inspection.module.mobileheader.formEngine.AutoCompleteRequestHandler
import com.calvera.lib.formengine.controller.configuration.FormConfigurationImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompletePickerActivity
import com.calvera.lib.formengine.view.activity.autoComplete.reconciliation.AutoCompleteReconciliationActivity
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache.AutoCompleteCacheProviderService
import com.calvera.lib.onboarding.OnBoardingData
import com.calvera.stubs.server.InspectionServerStandIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** An autocomplete field: its values are searched on the server (#autoComplete on /acs/Inspections). */
private const val EQUIPMENT_FORM = """{"id":"11","hash":"h5","name":"Equipment","xmlPath":"Equipment",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "steps":[{"name":"Equipment","sections":[{"id":"1","name":"Equipment","xmlInfo":"S1","fields":[
  {"id":"11","name":"Equipment","type":8,"autocomplete":true,"xmlInfo":"Equipment"}]}]}]}"""

/** Runs under the app (Inspection), whose account points at the server, as a login leaves it. */
@RunWith(RobolectricTestRunner::class)
class AutoCompleteTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server; stepScreen
     * starts it.
     */
    private val server = InspectionServerStandIn()

    /**
     * Runs after each test, even a failing one.
     */
    @After fun stop() = server.stop()

    /** Serves units 1..60 for the field, builds the form and a record holding [value], and shows its step screen. */
    private fun stepScreen(value: Any?): Pair<AppCompatActivity, FormRecord> {
        // Produces 60 objects such as {"id":7,"name":"Unit 7"}. Sixty is more than the first page
        // of 50, so the picker has to ask for a second page.
        val units = (1..60).joinToString(",") { """{"id":$it,"name":"Unit $it"}""" }
        // The data holds only the user the login sends and the autocomplete units, and start
        // returns the port the URL needs.
        val port = server.start(0, JsonParser.parseString("""{"users":[{"id":1,"login":"inspector","password":"secret","name":"Sam"}],"autoComplete":[$units]}""").asJsonObject)
        // Filled as the login page would fill it.
        val login = OnBoardingData().apply { serverUrl = "http://127.0.0.1:$port"; login = "inspector"; password = "secret" }
        // A device has an ANDROID_ID; Robolectric's account manager refuses the null user data that Android stores on creation.
        Settings.Secure.putString(Inspection.app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The account has to exist before update can write its data; it is added with a null
        // password and null user data.
        AccountManager.get(Inspection.app).addAccountExplicitly(Account("inspector", InspectionAccountRepositoryImpl.ACCOUNT_TYPE), null, null)
        // The !! throws if the builder returns null, so the test stops before any form is built.
        Inspection.app.account.update(Inspection.app, "inspector", AccountDataBuilderFactoryImpl().build(login).build()!!)
        // commitForm (in FormEngineTest) sets the engine up and deletes every form before
        // committing this one as TRANSACTIONAL.
        commitForm("equipment", EQUIPMENT_FORM, Presentation.TRANSACTIONAL)
        val record = FormEngineImpl.instance.findFirstFormBy("equipment", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        // A null value sends the tap to the online picker, while a list holding an item with a
        // null id sends it to reconciliation, as the two tests show.
        record.values["Equipment"]!!.value = value
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its views exist when tapField looks for them;
        // AutoCompleteRequestHandler is the configuration through which the field searches the
        // server.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content,
            FormEngineImpl.instance.fragment(host, record, FormConfigurationImpl(AutoCompleteRequestHandler()))).commitNow()
        // The host hands the bound cache service over under its name, as Android does.
        val app = RuntimeEnvironment.getApplication()
        val cache = Intent(app, AutoCompleteCacheProviderService::class.java)
        // The shadow application maps this intent to the binder of a created
        // AutoCompleteCacheProviderService, so a bindService call with it connects to that
        // service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(cache, cache.component,
            Robolectric.buildService(AutoCompleteCacheProviderService::class.java).create().get().onBind(cache))
        return host to record
    }

    /** Taps the field on the step screen and returns the picker intent it starts. */
    private fun tapField(host: AppCompatActivity): ShadowActivity.IntentForResult {
        // This is a lambda rather than a value because the recycler may not exist yet and
        // findViewById can return null.
        val steps = { host.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view) }
        // Step fields load on a worker thread, so the answer view appears only after some looper
        // idling.
        waitFor { steps()?.findViewById<TextView>(R.id.view_form_field_link_answer) != null }
        // The click goes to the whole row that contains the answer, where the row's click handler
        // is.
        steps().findContainingViewHolder(steps().findViewById(R.id.view_form_field_link_answer))!!.itemView.performClick()
        return shadowOf(host).nextStartedActivityForResult
    }

    /** The online picker loads its first page of 50 from the server and asks for the next as the list nears its end; the pick fills the field. */
    @Test
    fun onlinePickerPagesServerResultsAndPicks() {
        val (host, record) = stepScreen(null)
        val started = tapField(host)
        assertEquals(AutoCompletePickerActivity::class.java.name, started.intent.component?.className)
        // visible() attaches the window so the recycler lays out rows, which scrolling and
        // view-holder lookups need.
        val picker = Robolectric.buildActivity(AutoCompletePickerActivity::class.java, started.intent).setup().visible().get()
        val list = { picker.findViewById<RecyclerView>(R.id.fragment_autocomplete_online_recyclerView) }
        // Waits for the first page of 50.
        waitFor { (list()?.adapter?.itemCount ?: 0) >= 50 }
        // Scrolling to the last row brings the list near its end, which makes the picker request
        // the next page.
        list().scrollToPosition(list().adapter!!.itemCount - 1)
        // Two #autoComplete calls and at least 60 rows (50 + 10) show that the second page
        // arrived.
        waitFor { server.calls().count { it == "#autoComplete" } == 2 && list().adapter!!.itemCount >= 60 }
        list().scrollToPosition(0)
        // After scrolling back, row 0 needs a layout pass before its view holder exists.
        waitFor { list().findViewHolderForAdapterPosition(0) != null }
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.searchable_list_item).performClick()
        val result = shadowOf(picker)
        // Delivers the picker's result code and data to the host, as the system would.
        shadowOf(host).receiveResult(started.intent, result.resultCode, result.resultIntent)
        waitFor { record.values["Equipment"]?.value != null }
        // The first row is Unit 1, so the value becomes that unit with server id 1.
        assertEquals(listOf(ChoiceRecordItem(1, "Unit 1")), record.values["Equipment"]!!.value)
    }

    /** A value typed offline (no server id) is matched against the server's records and replaced by the confirmed one. */
    @Test
    fun pendingValueIsReconciledWithServerRecord() {
        val (host, record) = stepScreen(listOf(ChoiceRecordItem(null, "Unit 7")))
        val started = tapField(host)
        // A value without a server id opens reconciliation instead of the picker.
        assertEquals(AutoCompleteReconciliationActivity::class.java.name, started.intent.component?.className)

        val reconcile = Robolectric.buildActivity(AutoCompleteReconciliationActivity::class.java, started.intent).setup().visible().get()
        val chips = { reconcile.findViewById<FlexboxLayout>(R.id.item_suggestion_items) }
        // View more asks the server for matches of the pending text.
        reconcile.findViewById<android.view.View>(R.id.fragment_autocomplete_reconciliation_view_more).performClick()
        waitFor { (chips()?.childCount ?: 0) > 0 }
        // The first suggestion for "Unit 7" must be the server's Unit 7.
        assertEquals("Unit 7", (chips().getChildAt(0) as TextView).text)
        chips().getChildAt(0).performClick()
        shadowOf(reconcile).clickMenuItem(R.id.menu_autocomplete_done_button)

        // Done makes reconciliation start a picker to confirm the choice.
        val confirm = shadowOf(reconcile).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(AutoCompletePickerActivity::class.java, confirm.intent).setup().get()
        // Back leaves the picker without a new pick; its result still goes to reconciliation.
        picker.onBackPressed()
        shadowOf(reconcile).receiveResult(confirm.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Results are handed back in order, picker to reconciliation and then reconciliation to
        // host.
        shadowOf(host).receiveResult(started.intent, shadowOf(reconcile).resultCode, shadowOf(reconcile).resultIntent)
        // The pending item with a null id is replaced by the server's record with id 7.
        waitFor { record.values["Equipment"]!!.value == listOf(ChoiceRecordItem(7, "Unit 7")) }
    }
}
