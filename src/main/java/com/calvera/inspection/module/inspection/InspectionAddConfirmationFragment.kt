/*
 * The last step of the inspection-creation flow shows the entered title, the inspection type and
 * site names, and the chosen checklist definitions. Type and site names are looked up by serverId
 * in the host activity's realm. onViewCreated fills the labels, attaches a
 * ChecklistDefinitionListAdapter built with true, and calls update. update queries every
 * ChecklistDefinition whose serverId is in the inspection's checklistDefinitionIds. Item taps are
 * ignored, info taps open a details dialog, and navigation relabels Next as the start button.
 */
package com.calvera.inspection.module.inspection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.InspectionType
import com.calvera.inspection.model.realm.Site
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.utils.Tools

import org.slf4j.LoggerFactory

class InspectionAddConfirmationFragment : StackedFragment(),
    ChecklistDefinitionListViewHolder.OnClickListener {

    private var compatActivity: AddInspectionActivity? = null

    override val screenName: String
        get() = InspectionAddConfirmationFragment::class.java.simpleName

    private val inspectionData: InspectionData?
        get() = compatActivity?.inspectionData

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        onAttachCompatActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    /**
     * Clearing the menu removes the search action left by the checklist step.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_inspection_add_confirmation, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onAttachCompatActivity(context)
    }

    /**
     * Any host other than AddInspectionActivity fails fast with an IllegalStateException, because
     * every lookup here depends on its inspectionData and realm.
     */
    private fun onAttachCompatActivity(activity: Context) {
        if (activity is AddInspectionActivity) {
            compatActivity = activity
        } else {
            LOG.error("Activity containing the InspectionAddConfirmationFragment is not an AppCompatActivity!")

            throw IllegalStateException("Fragment activity != AppCompatActivity")
        }
    }

    override fun onItemClick(itemView: View, position: Int, checklistDefinition: ChecklistDefinition?) {
        // Do Nothing
    }

    override fun onInfoClick(itemView: View, position: Int, checklistDefinition: ChecklistDefinition?) {
        // The dialog opens only when both the host activity and the tapped definition are present.
        compatActivity?.let {checklistDefinition?.let{  ChecklistDefinitionDetailsDialog(it, compatActivity!!).show() }}
    }

    override fun onViewAppears() {
        updateNavigation()

        Tools.hideKeyboardFrom(compatActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var title: TextView = requireView().findViewById(R.id.title)
        var type: TextView = requireView().findViewById(R.id.type)
        var site: TextView = requireView().findViewById(R.id.site)

        val layoutManager = LinearLayoutManager(context)

        title.text = inspectionData?.title

        // If no InspectionType matches the stored id, the label keeps its layout text. The same
        // applies to the site lookup below.
        compatActivity?.realm
            ?.where(InspectionType::class.java)
            ?.equalTo("serverId", inspectionData?.inspectionTypeId)
            ?.findFirst()?.let { type.text = it.name }

        compatActivity?.realm
            ?.where(Site::class.java)
            ?.equalTo("serverId", inspectionData?.siteId)
            ?.findFirst()?.let { site.text = it.name }

        // The adapter is attached only when the host and the inspection data both exist. Otherwise
        // update is skipped and the list stays empty.
        if (compatActivity != null && inspectionData != null) {
            val list: RecyclerView = requireView().findViewById(R.id.list)

            val viewAdapter = ChecklistDefinitionListAdapter(inspectionData!!, true)

            viewAdapter.listener = this

            list.setHasFixedSize(true)
            list.setMotionEventSplittingEnabled(false)

            list.layoutManager = layoutManager
            list.adapter = viewAdapter
            // With nested scrolling off, the RecyclerView does not take part in nested scrolling
            // with its parent layout.
            list.isNestedScrollingEnabled = false

            update()
        }
    }

    private fun updateNavigation() {
        compatActivity?.findViewById<TextView>(R.id.headerTitle)?.text = context?.getString(R.string.createInspectionComfirmTitle)

        compatActivity?.findViewById<TextView>(R.id.previous)?.visibility = View.VISIBLE

        compatActivity?.findViewById<TextView>(R.id.next)?.visibility = View.VISIBLE

        compatActivity?.findViewById<TextView>(R.id.previous)?.text = context?.getString(R.string.back)

        compatActivity?.findViewById<TextView>(R.id.next)?.text = context?.getString(R.string.start)
    }

    /**
     * Matches definitions by the ids gathered in earlier steps. A null realm gives a null result,
     * which is assigned to the adapter's data source.
     */
    fun update() {
        if (inspectionData != null) {
            var checkListDefinitions = compatActivity?.realm
                ?.where(ChecklistDefinition::class.java)
                ?.`in`("serverId", inspectionData!!.checklistDefinitionIds.toTypedArray())
                ?.findAll()

            val list: RecyclerView? = requireView().findViewById(R.id.list)
            // The safe cast makes this a no-op when the list has no
            // ChecklistDefinitionListAdapter.
            val viewAdapter = list?.adapter as? ChecklistDefinitionListAdapter

            viewAdapter?.checklistDefinitionListDataSource = checkListDefinitions
        }
    }

    companion object {
        private var LOG = LoggerFactory.getLogger(InspectionAddTypeFragment::class.java.simpleName)
    }
}
