package com.calvera.lib.formengine

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.view.activity.itemPicker.ItemPickerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A link field whose records (contractors) come with the form, as the server sends them. */
private const val WORK_FORM = """{"id":"10","hash":"h4","name":"Work","xmlPath":"Work",
 "permissions":{"search":true,"add":true,"edit":true,"delete":true},
 "links":{"contractors":{"hash":"l1","records":[{"id":1,"name":"Acme"},{"id":2,"name":"Globex"}]}},
 "steps":[{"name":"Work","sections":[{"id":"1","name":"Work","xmlInfo":"S1","fields":[
  {"id":"11","name":"Contractor","type":8,"xmlInfo":"Contractor","dataId":"contractors"}]}]}]}"""

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemPickerTest {

    /** Tapping the link field opens the picker with the form's records; picking one fills the field. */
    @Test
    fun pickerPicksLinkRecord() {
        commitForm("work", WORK_FORM, Presentation.TRANSACTIONAL)
        val record = FormEngineImpl.instance.findFirstFormBy("work", FormPermissionModes.VIEW_ADD_EDIT)!!.createRecord(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FormEngineImpl.instance.fragment(host, record)).commitNow()
        fun answer(): TextView? = host.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)
            ?.findViewById(R.id.view_form_field_link_answer)

        waitFor { answer() != null }
        host.findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)
            .findContainingViewHolder(answer()!!)!!.itemView.performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ItemPickerActivity::class.java.name, started.intent.component?.className)

        val picker = Robolectric.buildActivity(ItemPickerActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.activity_item_picker_recyclerview)
        waitFor { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val result = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, result.resultCode)

        shadowOf(host).receiveResult(started.intent, result.resultCode, result.resultIntent)
        waitFor { answer()?.text == "Globex" }
        assertEquals(listOf(ChoiceRecordItem(2, "Globex")), record.values["Contractor"]!!.value)
    }
}
