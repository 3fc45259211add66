/*
 * Tests link fields that are filled from ItemPickerActivity. In WORK_FORM the contractor records
 * come with the form. In JOB_FORM the contractor link is empty, and its records and postfix filter
 * come from JOB_LINKS, saved through ExtraLinksDataHandler. pick shows a record's step screen,
 * taps its first link field, waits for the picker to show the expected number of rows, clicks one,
 * passes the result back to the host and returns the field's text. The filter tests set Region and
 * Trade first, then check which contractors the picker still offers.
 */
package com.calvera.lib.formengine

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.builder.jsonmodel.LinkDataResponseJsonModel
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.synchronisation.ExtraLinksDataHandler
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.google.gson.Gson

/** A link field whose records (contractors) come with the form, as the server sends them. */
private const val WORK_FORM = """{"id":"10","hash":"h4","name":"Work","xmlPath":"Work",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "links":{"contractors":{"hash":"l1","records":[{"id":1,"name":"Acme"},{"id":2,"name":"Globex"}]}},
 "steps":[{"name":"Work","sections":[{"id":"1","name":"Work","xmlInfo":"S1","fields":[
  {"id":"11","name":"Contractor","type":8,"xmlInfo":"Contractor","dataId":"contractors"}]}]}]}"""

/** Contractor is an offline link: its records come as extra link data, each linked to a region and a trade. */
private const val JOB_FORM = """{"id":"12","hash":"h6","name":"Job","xmlPath":"Job",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "links":{"contractors":{"hash":"l2","records":[]},
  "regions":{"hash":"l3","records":[{"id":1,"name":"North"},{"id":2,"name":"South"}]},
  "trades":{"hash":"l4","records":[{"id":1,"name":"Electrical"},{"id":2,"name":"Plumbing"}]}},
 "steps":[{"name":"Job","sections":[{"id":"1","name":"Job","xmlInfo":"S1","fields":[
  {"id":"11","name":"Contractor","type":8,"xmlInfo":"Contractor","dataId":"contractors"},
  {"id":"12","name":"Region","type":8,"xmlInfo":"Region","dataId":"regions"},
  {"id":"13","name":"Trade","type":8,"xmlInfo":"Trade","dataId":"trades"}]}]}]}"""

/** The extra link data as InitConnection brings it; the filter (postfix): Regions partof form.Region and Trades partof form.Trade. */
private val JOB_LINKS = listOf("""{"xmlInfo":"Regions","records":[{"id":"1","name":"North"},{"id":"2","name":"South"}]}""",
 """{"xmlInfo":"Trades","records":[{"id":"1","name":"Electrical"},{"id":"2","name":"Plumbing"}]}""",
 """{"xmlInfo":"Contractor","records":[
  {"id":"1","name":"Acme","links":[{"xmlInfo":"Regions","records":[1]},{"xmlInfo":"Trades","records":[1]}]},
  {"id":"2","name":"Globex","links":[{"xmlInfo":"Regions","records":[2]},{"xmlInfo":"Trades","records":[1]}]},
  {"id":"3","name":"Initech","links":[{"xmlInfo":"Regions","records":[2]},{"xmlInfo":"Trades","records":[2]}]}],
  "addEditFilter":[{"type":3,"value":"Regions"},{"type":1,"value":"Region"},{"type":2,"value":"form."},{"type":2,"value":"partof"},
   {"type":3,"value":"Trades"},{"type":1,"value":"Trade"},{"type":2,"value":"form."},{"type":2,"value":"partof"},{"type":2,"value":"and"}]}""")

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemPickerTest {

    /** Shows [record]'s step screen, taps its first link field, picks row [row] in the picker; returns the field's text. */
    private fun pick(record: FormRecord, rows: Int, row: Int): String {
        // A bare host activity is enough to hold the form fragment.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FormEngineImpl.instance.fragment(host, record)).commitNow()
        // The answer view is looked up again on each call because the step's rows load
        // asynchronously.
        fun answer(): TextView? = host.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)
            ?.findViewById(R.id.view_form_field_link_answer)

        waitFor { answer() != null }
        // Clicks the row that contains the answer, since the row carries the click handler.
        host.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)
            .findContainingViewHolder(answer()!!)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ItemPickerActivity::class.java.name, started.intent.component?.className)

        val picker = Robolectric.buildActivity(ItemPickerActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.activity_item_picker_recyclerview)
        // childCount counts only the rows laid out on screen, so this needs every expected row to
        // fit.
        waitFor { list.childCount == rows }
        // The index is the row's position on screen, which matches its adapter position here
        // because no scrolling happens.
        list.getChildAt(row).performClick()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        // Delivers the picker's result to the host, as the system would.
        shadowOf(host).receiveResult(started.intent, result.resultCode, result.resultIntent)
        // The field shows text once the host has applied the result.
        waitFor { answer()?.text?.isNotEmpty() == true }
        return answer()!!.text.toString()
    }

    /** Tapping the link field opens the picker with the form's records; picking one fills the field. */
    @Test
    fun pickerPicksLinkRecord() {
        commitForm("work", WORK_FORM, Presentation.TRANSACTIONAL)
        val record = FormEngineImpl.instance.findFirstFormBy("work", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        // Two records are offered, and row 1 is the second one, Globex.
        assertEquals("Globex", pick(record, 2, 1))
        // The value holds Globex's id from the link records.
        assertEquals(listOf(ChoiceRecordItem(2, "Globex")), record.values["Contractor"]!!.value)
    }

    /** With South and Electrical chosen, the offline link offers only the contractor that passes its filter. */
    @Test
    fun offlineLinkOffersFilteredRecords() {
        commitForm("job", JOB_FORM, Presentation.TRANSACTIONAL)
        // Each link list is saved under form id "job", after commitForm has built that form.
        JOB_LINKS.forEach { ExtraLinksDataHandler().save(Gson().fromJson(it, LinkDataResponseJsonModel::class.java), "job") }
        val record = FormEngineImpl.instance.findFirstFormBy("job", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        record.values["Region"]!!.value = listOf(ChoiceRecordItem(2, "South"))
        record.values["Trade"]!!.value = listOf(ChoiceRecordItem(1, "Electrical"))
        // Filter (Regions partof form.Region) and (Trades partof form.Trade) with Region South (2)
        // and Trade Electrical (1). Acme is region 1, so it fails. Globex is region 2 and trade 1,
        // so it passes. Initech is trade 2, so it fails. That leaves one row, row 0 Globex.
        assertEquals("Globex", pick(record, 1, 0))
        assertEquals(listOf(ChoiceRecordItem(2, "Globex")), record.values["Contractor"]!!.value)
    }

    /** A join that is joined again, (region or trade) and trade, offers the contractors that pass the whole filter. */
    @Test
    fun offlineLinkFiltersOnChainedConditions() {
        // The postfix tokens for Trades partof form.Trade.
        val trade = """{"type":3,"value":"Trades"},{"type":1,"value":"Trade"},{"type":2,"value":"form."},{"type":2,"value":"partof"}"""
        commitForm("job", JOB_FORM, Presentation.TRANSACTIONAL)
        // Only the contractor entry contains the final "and", so the other entries are unchanged.
        // The postfix becomes R T or T and, that is (R or T) and T.
        JOB_LINKS.map { it.replace("""{"type":2,"value":"and"}""", """{"type":2,"value":"or"},$trade,{"type":2,"value":"and"}""") }
            .forEach { ExtraLinksDataHandler().save(Gson().fromJson(it, LinkDataResponseJsonModel::class.java), "job") }
        val record = FormEngineImpl.instance.findFirstFormBy("job", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        record.values["Region"]!!.value = listOf(ChoiceRecordItem(2, "South"))
        record.values["Trade"]!!.value = listOf(ChoiceRecordItem(1, "Electrical"))
        // With South and Electrical, Acme passes (trade 1 meets both parts), Globex passes (region
        // 2 and trade 1) and Initech fails the final trade test (trade 2). That gives two rows,
        // with Globex at row 1.
        assertEquals("Globex", pick(record, 2, 1))
    }
}
