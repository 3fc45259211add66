/*
 * Opens a dialog that lists one checklist definition's sections, each followed by its questions.
 * onCreate inflates the layout and attaches an empty ChecklistDefinitionDetailsAdapter, then calls
 * update. update flattens the sections into one list and hands it to the adapter in a new data
 * source. It then switches between the list and the empty-list message.
 */
package com.calvera.inspection.module.inspection

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.ChecklistDefinition

class ChecklistDefinitionDetailsDialog(
    val checklistDefinition: ChecklistDefinition,
    val activity: Activity)
    : Dialog(activity) {

    private fun updateMessageVisibility() {
        val adapter = findViewById<RecyclerView>(R.id.list).adapter as? ChecklistDefinitionDetailsAdapter
        val dataSource = adapter?.checklistDefinitionDetailsDataSource

        // The list is shown only when the data source has at least one item; a missing adapter or
        // data source counts as empty.
        if(dataSource?.nbItem ?: 0 > 0) {
            findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            findViewById<TextView>(R.id.empty_list_message).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            findViewById<TextView>(R.id.empty_list_message).visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_checklist_definition_dialog)

        // Makes the window as wide as its parent and lets its height follow the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setTitle(checklistDefinition.title)
        val mLayoutManager = GridLayoutManager(context, 1)

        findViewById<TextView>(R.id.empty_list_message).text = activity.getString(R.string.noChecklists)

        val adapter = ChecklistDefinitionDetailsAdapter()
        findViewById<RecyclerView>(R.id.list).apply {
            setHasFixedSize(true)
            setMotionEventSplittingEnabled(false)
            layoutManager = mLayoutManager
            this.adapter = adapter
        }

        // This must run after the adapter is attached, because update looks up the adapter on the
        // list and skips the data when none is set.
        update()
    }

    fun update() {
        val items = ArrayList<Any>()
        // Each section goes in directly before its own questions. For example, section A with two
        // questions and section B with one give A, q1, q2, B, q3, and the adapter tells headers
        // from questions by position.
        for(section in checklistDefinition.sections) {
            items.add(section)
            for(questionDefinition in section.questionDefinitions) {
                items.add(questionDefinition)
            }
        }
        val adapter = (findViewById<RecyclerView>(R.id.list)?.adapter) as? ChecklistDefinitionDetailsAdapter
        adapter?.checklistDefinitionDetailsDataSource = ChecklistDefinitionDetailsDataSource(items)
        updateMessageVisibility()
    }

}
