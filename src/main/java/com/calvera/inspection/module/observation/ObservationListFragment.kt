/*
 * Shows every inspection's observations as a grid, grouped under inspection headers, inside a
 * MainActivity that provides the Realm. On attach it stores the host activity. On view creation it
 * builds the ObservationListProvider, the grid layout and the adapter. update rebuilds the list
 * from Realm, gives it to the adapter as a new ObservationListDataSource, and switches between the
 * list and the empty message. update runs on resume, and in onViewAppears when a view exists.
 * Tapping a card opens ObservationsActivity for that one observation.
 */
package com.calvera.inspection.module.observation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.details.ObservationsModel
import com.calvera.inspection.utils.Tools

import io.realm.Realm

import org.slf4j.LoggerFactory

class ObservationListFragment: StackedFragment(), ObservationListCardViewHolder.Listener {
    private var listProvider: ObservationListProvider? = null

    private var compatActivity: MainActivity? = null

    /**
     * This is null until onAttach has stored the host activity. While it is null, onViewCreated
     * builds nothing, and update only shows the empty message.
     */
    private val realm: Realm?
        get() {
            return compatActivity?.realm
        }

    private val title: String?
        get() = context?.getString(R.string.observations)

    override val screenName: String get() =  ObservationListFragment::class.java.simpleName

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.observations_list_fragment, container, false)
    }

    override fun onItemClick(itemView: View, position: Int, observation: Observation?) {
        // A null observation, or one without an id, is ignored. Otherwise the id is sent as a
        // one-element list inside an ObservationsModel, under the OBSERVATIONS_MODEL extra.
        observation?.id?.let { observationId ->
            val intent = Intent(compatActivity, ObservationsActivity::class.java)
            intent.putExtra("OBSERVATIONS_MODEL", ObservationsModel(null, listOf(observationId), true, false))
            startActivity(intent)
        }

    }

    override fun onResume() {
        super.onResume()

        // Update display data
        update()
    }

    override fun onViewAppears() {
        compatActivity?.supportActionBar?.title = title
        compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        compatActivity?.isActionBarElevated = true

        // Close keyboard
        Tools.hideKeyboardFrom(compatActivity)

        // if view not created, return
        view ?: return

        // Update display data
        update()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        realm?.let {
            listProvider = ObservationListProvider(it)

            val isTabletMode = context?.resources?.getBoolean(R.bool.isTablet) == true
            val nbSpan = if (isTabletMode) 2 else 1
            val gridLayoutManager = GridLayoutManager(context, nbSpan)
            // Headers take the full row and observations take one column. On a tablet (2 spans),
            // two observation cards sit side by side under a header that takes both spans. On a
            // phone, every item takes the single span.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter and its data source are looked up on every call, so the sizes
                    // follow the data source most recently set by update.
                    val listView = requireView().findViewById<RecyclerView>(R.id.list)
                    val adapter = listView.adapter as ObservationListAdapter
                    return if (adapter.observationListDatasource?.isObservationAt(position) == true) {
                        1
                    } else {
                        nbSpan
                    }
                }
            }

            context?.let { context ->
                requireView().findViewById<TextView>(R.id.empty_list_message).text =
                    context.getString(R.string.noObservationAvailable)
                val adapter = ObservationListAdapter(context)
                adapter.onItemClicked = this@ObservationListFragment

                // Update display data
                update()

                requireView().findViewById<RecyclerView>(R.id.list).run {
                    setHasFixedSize(true)
                    setMotionEventSplittingEnabled(false)
                    layoutManager = gridLayoutManager
                    setAdapter(adapter)
                }
            }
        }
    }

    fun update() {
        // generate queries Realm again on each call. With no provider, the data source wraps null
        // and reports 0 items, so the empty message is shown.
        val list = listProvider?.generate()
        (requireView().findViewById<RecyclerView>(R.id.list)?.adapter as? ObservationListAdapter)?.run {
            observationListDatasource = ObservationListDataSource(list)
        }
        updateMessageVisibility()
    }


    // ******************* //
    // **    Functions    ** //
    // ******************* //
    /**
     * The fragment is now attached to its `Activity`.
     * We check if it's the good compat activity class
     *
     * @param activity The `Activity` which gets attached to this `Fragment`
     */
    private fun onAttachCompatActivity(activity: Context) {
        // Both onAttach overloads lead here. Any host other than MainActivity is logged, then
        // fails at attach time with an IllegalStateException.
        if (activity !is MainActivity) {
            LOG.error("Activity containing the ObservationListFragment is not MainActivity!")
            throw IllegalStateException("Fragment activity != MainActivity")
        } else {
            compatActivity = activity
        }
    }

    /**
     * Updates the visibility of the empty list message.
     */
    private fun updateMessageVisibility() {
        val adapter = requireView().findViewById<RecyclerView>(R.id.list).adapter as? ObservationListAdapter
        // A missing adapter and a zero-item list both fall through to the empty message.
        if (adapter?.observationListDatasource?.nbItem != null &&
            adapter.observationListDatasource?.nbItem!! > 0) {
            // Show list
            requireView().findViewById<RecyclerView>(R.id.list).run {
                visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.empty_list_message).run {
                visibility = View.GONE
            }
        } else {
            // Hide list
            requireView().findViewById<RecyclerView>(R.id.list).run {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(R.id.empty_list_message).run {
                visibility = View.VISIBLE
            }
        }
    }

    // onAttach is overridden for both Activity and Context, with the same content.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    companion object {
        private var LOG = LoggerFactory.getLogger(ObservationListFragment::class.java.simpleName)
    }
}
