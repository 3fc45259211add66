/*
 * Shows one group of inspections (current, overdue or completed) as a grid of cards inside
 * MainActivity, and opens the checklist list when a card is tapped. The group comes from the
 * arguments set by new_, and the Realm comes from the host activity. update() asks
 * InspectionListProvider for that group's results, hands them to the adapter, then swaps the list
 * and the empty message. It runs on each resume and, while started, on every
 * MultipleObservationMigrationDone bus event.
 */
package com.calvera.inspection.module.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.network.executor.event.MultipleObservationMigrationDone
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.sending.event.EventBusImpl
import com.calvera.inspection.module.checklists.ChecklistListFragment
import com.calvera.inspection.module.main.MainActivity
import com.squareup.otto.Subscribe
import org.slf4j.LoggerFactory

class InspectionListFragment : Fragment(), InspectionListCardViewHolder.OnClickListener {

    /**
     * Set in onAttach; update and onItemClick read it, so they must not run before attach.
     */
    private lateinit var compatActivity: MainActivity
    /**
     * Assigned only when the arguments hold the group key, so the fragment has to be created
     * through new_ for onViewCreated and update to find it.
     */
    private lateinit var inspectionGroup: InspectionGroup
    /**
     * Looked up in the view on every access; requireView throws before onCreateView or after the
     * view is destroyed.
     */
    private val list: RecyclerView get() = requireView().findViewById(R.id.list)
    private val empty_list_message: TextView get() = requireView().findViewById(R.id.empty_list_message)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    /**
     * Runs the same host check as the Context overload.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    /**
     * Throws for any host other than MainActivity, because update needs its realm and onItemClick
     * needs its addFragment.
     */
    private fun onAttachCompatActivity(compatActivity: Context) {
        if (compatActivity is MainActivity) {
            this.compatActivity = compatActivity
        } else {
            LOG.error("Activity containing the InspectionListFragment is not MainActivity!")
            throw IllegalStateException("Fragment activity != MainActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey(InspectionType) == true) {
            // Turns the stored Int back into a group; the 0 fallback applies only if arguments is
            // null at this point.
            inspectionGroup = InspectionGroup.from(arguments?.getInt(InspectionType) ?: 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.inspection_list_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so bus events reach this fragment only
        // between onStart and onStop.
        EventBusImpl.mainThread().register(this)
    }

    override fun onStop() {
        EventBusImpl.mainThread().unregister(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Queries again on every resume, so the list shows data that changed while the fragment
        // was not in the foreground.
        update()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns when the isTablet resource is true, one otherwise.
        val columnCount = if (context?.resources?.getBoolean(R.bool.isTablet) == true) 2 else 1
        val layoutManager = GridLayoutManager(context, columnCount)

        // All list setup is skipped when the fragment has no context.
        context?.let { context ->
            empty_list_message.text = inspectionGroup.emptyListMessage(context)
            val adapter = InspectionListAdapter(context).apply {
                onItemClickListener = this@InspectionListFragment
            }
            update()

            list.apply {
                setHasFixedSize(true)
                // Stops touches from being split between children, so two cards cannot take taps
                // at the same time.
                setMotionEventSplittingEnabled(false)
                this.layoutManager = layoutManager
                this.adapter = adapter
            }
        }
    }

    fun update() {
        // Does nothing when the activity has no Realm or it is closed, and the adapter keeps its
        // current data.
        compatActivity.realm?.takeUnless { it.isClosed }?.apply {
            InspectionListProvider(
                realm = this,
                configurationInspectionCompletenessType = com.calvera.inspection.Inspection.app.preferences.configurationInspectionCompletenessType
            ).generate(inspectionGroup).apply {
                (list?.adapter as? InspectionListAdapter)?.inspectionListDataSource = this
                // Visibility follows the results just given to the adapter.
                updateMessageVisibility()
            }
        }
    }

    private fun updateMessageVisibility() {
        // The empty message shows when there is no adapter, its data is null or the query found
        // zero inspections; otherwise the list shows.
        when {
            (list.adapter as? InspectionListAdapter)?.inspectionListDataSource.isNullOrEmpty() -> {
                list?.visibility = View.GONE
                empty_list_message?.visibility = View.VISIBLE
            }
            else -> {
                list?.visibility = View.VISIBLE
                empty_list_message?.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int, inspection: Inspection?) {
        // A null inspection passes an empty id to the checklist list.
        val fragment = ChecklistListFragment.new(
            inspection?.id ?: "")
        compatActivity.addFragment(fragment)
    }

    /**
     * Otto delivers this on the main thread after the migration finishes, and the list is then
     * queried again.
     */
    @Subscribe
    fun onMigrationSuccess(event: MultipleObservationMigrationDone) {
        update()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(InspectionListFragment::class.java.simpleName)
        /**
         * Argument key for the group's Int type, written by new_ and read in onCreate.
         */
        private const val InspectionType = "InspectionType"

        /**
         * Stores the group type Int in the arguments, which lets onCreate resolve inspectionGroup.
         */
        fun new_(type: Int): InspectionListFragment {
            return InspectionListFragment().apply {
                arguments = Bundle().apply {
                    putInt(InspectionType, type)
                }
            }
        }
    }
}
