/*
 * A step of an inspection-creation flow hosted by AddInspectionActivity, which lists checklist
 * definitions, filters them by title from a search action, and enables the activity's Next button
 * only while the shared inspection data holds at least one checklist id. The fragment reads the
 * activity's inspectionData and realm instead of keeping its own copies. onViewCreated builds the
 * adapter and calls update, which loads definitions into both the cached checklistDefinitions list
 * and the adapter. onQueryTextChange then either filters that cache or reloads everything, and
 * updateMessageVisibility shows the list or the empty-list message to match.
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

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.utils.Tools

import io.realm.Realm

import org.slf4j.LoggerFactory

class InspectionAddChecklistsFragment : StackedFragment(),
    ChecklistDefinitionListViewHolder.OnClickListener,
    SearchView.OnQueryTextListener {

    /**
     * Filled only by update; onQueryTextChange reads it for non-empty queries, so update must have
     * run first.
     */
    private lateinit var checklistDefinitions: List<ChecklistDefinition>
    private var compatActivity: AddInspectionActivity? = null
    private lateinit var searchQuery: String
    private lateinit var viewAdapter: ChecklistDefinitionListAdapter

    /**
     * True when at least one checklist id is chosen; with no activity or no inspection data, the
     * elvis falls back to true and Next stays enabled.
     */
    private val areDataValid: Boolean
        get() = (inspectionData?.checklistDefinitionIds?.isNotEmpty()) ?: true

    override val screenName: String
        get() = InspectionAddChecklistsFragment::class.java.simpleName

    private val inspectionData
        get() = compatActivity?.inspectionData

    private val realm: Realm?
        get() = compatActivity?.realm

    /**
     * Both onAttach overloads route to the same check, so the host is captured whichever one the
     * framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        onAttachCompatActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    /**
     * Clearing first drops menu items added by other stacked fragments before the search picker
     * menu is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()

        inflater.inflate(R.menu.menu_searchable_list_picker, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView

        // Lifting the width cap lets the expanded search field fill the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE

        // This is the SearchView's inner text field; if the lookup fails, the nullable cast leaves
        // its text direction unchanged.
        val searchEditText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as TextView?

        searchEditText?.textDirection = View.TEXT_DIRECTION_LOCALE

        searchView.setOnQueryTextListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return  inflater.inflate(R.layout.fragment_add_checklist_type, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onAttachCompatActivity(context)
    }

    private fun onAttachCompatActivity(activity: Context) {
        if (activity is AddInspectionActivity) {
            compatActivity = activity
        } else {
            LOG.error("Activity containing the InspectionAddChecklistsFragment is not an AddInspectionActivity!")
            throw IllegalStateException("Fragment activity != AddInspectionActivity")
        }
    }

    /**
     * The details dialog opens only when both the host activity and the tapped definition are
     * present.
     */
    override fun onInfoClick(itemView: View, position: Int, checklistDefinition: ChecklistDefinition?) {
        compatActivity?.let { checklistDefinition?.let { ChecklistDefinitionDetailsDialog(it, compatActivity!!).show() } }
    }

    override fun onItemClick(itemView: View, position: Int, checklistDefinition: ChecklistDefinition?) {
        updateNavigation()
    }

    /**
     * An empty query reloads the full list from the realm rather than reusing the cache. Any other
     * query keeps definitions whose title contains it, ignoring case: "fire" keeps "Fire
     * Extinguisher". Returning false leaves default SearchView handling in place.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        searchQuery = newText
        val filteredValues = java.util.ArrayList<ChecklistDefinition>()
        viewAdapter.searchQuery = searchQuery
        if (newText.isEmpty()) {
            // Without inspection data or a realm, it returns before the visibility update, so the
            // previous list stays on screen.
            if (inspectionData == null) {
                return false
            }

            if (realm == null) {
                return false
            }

            viewAdapter.checklistDefinitionListDataSource = ChecklistDefinitionLoader(inspectionData!!, realm!!).load()
        } else {
            for (item in checklistDefinitions) {
                val title = item.title

                if (title != null) {
                    if (title.contains(newText, true)) {
                        filteredValues.add(item)
                    }
                } else {
                    // Definitions with a null title are logged and left out of the filtered
                    // result.
                    LOG.error("ChecklistDefinition title is null")
                }
            }
            viewAdapter.checklistDefinitionListDataSource = filteredValues
        }
        updateMessageVisibility()
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Runs each time this step comes to the front, so the shared header and buttons are rewritten
     * for this step.
     */
    override fun onViewAppears() {
        updateNavigation()

        Tools.hideKeyboardFrom(compatActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = GridLayoutManager(context, 1)

        // Without a context or inspection data, no adapter is attached and update is not called.
        if (context != null && inspectionData != null) {
            val list: RecyclerView = requireView().findViewById(R.id.list)
            val emptyListMessage: TextView = requireView().findViewById(R.id.empty_list_message)

            emptyListMessage.text = context?.getString(R.string.noChecklists)

             viewAdapter = ChecklistDefinitionListAdapter(inspectionData!!, false)

            viewAdapter.listener = this

            list.setHasFixedSize(true)
            list.setMotionEventSplittingEnabled(false)

            list.layoutManager = layoutManager
            list.adapter = viewAdapter

            update()
        }
    }

    /**
     * Reads the adapter back from the RecyclerView and shows only one of the list or the empty
     * message. A null or empty data source counts as empty.
     */
    private fun updateMessageVisibility() {
        val listId = R.id.list
        val viewList: RecyclerView? = requireView().findViewById(listId)

        if (viewList != null) {
            viewAdapter = viewList.adapter as ChecklistDefinitionListAdapter

            val listSource = viewAdapter.checklistDefinitionListDataSource
            if (listSource == null || listSource.isEmpty()) {
                viewList.visibility = View.GONE

                val emptyListMessage: TextView = requireView().findViewById(R.id.empty_list_message)
                emptyListMessage.visibility = View.VISIBLE
            } else  {
                viewList.visibility = View.VISIBLE

                val emptyListMessage: TextView = requireView().findViewById(R.id.empty_list_message)
                emptyListMessage.visibility = View.GONE
            }
        }
    }

    /**
     * Requires the adapter set in onViewCreated, because the non-null assertion throws if the list
     * has none.
     */
    fun update() {
        if (inspectionData != null && realm != null) {
            checklistDefinitions = ChecklistDefinitionLoader(inspectionData!!, realm!!).load()

            val list: RecyclerView? = requireView().findViewById(R.id.list)
            viewAdapter = (list?.adapter as ChecklistDefinitionListAdapter?)!!
            viewAdapter.checklistDefinitionListDataSource = checklistDefinitions
            updateMessageVisibility()
        }
    }

    /**
     * The header and the previous/next buttons belong to the activity and are shared by all steps,
     * so every field is set explicitly here.
     */
    private fun updateNavigation() {
        compatActivity?.findViewById<TextView>(R.id.headerTitle)?.text = context?.getString(R.string.chooseChecklistTitle)

        compatActivity?.findViewById<TextView>(R.id.previous)?.visibility = View.VISIBLE

        compatActivity?.findViewById<TextView>(R.id.next)?.visibility = View.VISIBLE

        compatActivity?.findViewById<TextView>(R.id.next)?.text = context?.getString(R.string.next)

        compatActivity?.findViewById<TextView>(R.id.previous)?.text = context?.getString(R.string.back)

        compatActivity?.findViewById<TextView>(R.id.next)?.isEnabled = areDataValid
    }

    companion object {
        private var LOG = LoggerFactory.getLogger(InspectionAddChecklistsFragment::class.java.simpleName)
    }
}
