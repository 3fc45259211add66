/*
 * Shows the observations of one question as a card list with an add button. new() stores the
 * ObservationsModel in the arguments, and onViewCreated reads it back and builds the view model
 * through its factory. The view model exposes two live values. The fragment-manager value installs
 * the RecyclerView's layout manager, adapter and click listeners. The list value then fills that
 * adapter and toggles the empty-state layout.
 */
package com.calvera.inspection.module.observation.multipleObservations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.Observation
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.details.ObservationsFragmentManager
import com.calvera.inspection.module.observation.details.ObservationsModel
import com.calvera.inspection.utils.Tools
import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.realm.RealmResults

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MultipleObservationsListFragment : StackedFragment() {
    companion object {
        private var LOG: Logger = LoggerFactory.getLogger(MultipleObservationsListFragment::class.simpleName)
        private const val OBSERVATION_MODEL = "OBSERVATION_MODEL"

        /**
         * The model may be null. It is passed on as is to the view model, which then queries with
         * a null question id.
         */
        fun new(observationsModel: ObservationsModel?): MultipleObservationsListFragment {
            val fragment = MultipleObservationsListFragment()
            val args = Bundle()
            args.putParcelable(OBSERVATION_MODEL, observationsModel)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null if the fragment has no activity when its view is created, and then neither
     * observer is registered.
     */
    private var multipleObservationsListViewModel: MultipleObservationsListViewModel? = null

    override val screenName: String get() {
        return MultipleObservationsListFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.multiple_observations_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = this.activity
        if (activity != null) {
            val bundle = arguments
            val observationsModel = bundle?.getParcelable<ObservationsModel>(OBSERVATION_MODEL)
            val viewModelFactory = MultipleObservationsListViewModelFactory(activity, observationsModel)
            // The provider is scoped to this fragment, so the factory runs only when no view model
            // exists yet for it.
            this.multipleObservationsListViewModel = ViewModelProviders.of(this, viewModelFactory).get(MultipleObservationsListViewModel::class.java)

            // The manager observer is registered before the list observer because listUpdate
            // writes only into an adapter that fragmentUpdate has already installed.
            multipleObservationsListViewModel?.observationsFragmentManager?.observe(viewLifecycleOwner, Observer { fragmentUpdate(it) })
            multipleObservationsListViewModel?.observationsList?.observe(viewLifecycleOwner, Observer { listUpdate(it) })
        }
    }

    override fun onViewAppears() {
        super.onViewAppears()
        val appCompatActivity = activity as? AppCompatActivity?
        val actionbar = appCompatActivity?.supportActionBar
        if (actionbar != null) {
            actionbar.title = context?.getString(R.string.observations)
            // Passing 0 restores the theme's default up indicator.
            actionbar.setHomeAsUpIndicator(0)
        }

        Tools.hideKeyboardFrom(activity)
    }

    /**
     * Each call installs a fresh adapter with no items and a new layout manager, because
     * viewManager builds one on every read, so a later listUpdate must fill the list.
     */
    private fun fragmentUpdate(observationsFragmentManager: ObservationsFragmentManager) {
        val listeners = MultipleObservationsListListeners(observationsFragmentManager)
        val context = context
        if (context != null) {
            requireView().findViewById<RecyclerView>(R.id.multiple_observations_recycler_view).apply {
                // Stops multi-touch from being split across cards, so two cards cannot be pressed
                // at the same time.
                isMotionEventSplittingEnabled = false
                layoutManager = multipleObservationsListViewModel?.viewManager
                // The action-plan setting is read once, when the adapter is created.
                adapter = MultipleObservationsListAdapter(context, listeners, Inspection.app.preferences.configurationActionPlans)
            }
        }

        // The button is wired even when there is no context, and a click asks for a details
        // fragment with a null id.
        requireView().findViewById<FloatingActionButton>(R.id.multiple_observations_floating_action_button).setOnClickListener(listeners)
    }

    /**
     * If no adapter of this type is installed yet, the safe cast yields null and the results are
     * not assigned, but the empty-state toggle below still runs.
     */
    private fun listUpdate(observationsList: RealmResults<Observation>) {
        (requireView().findViewById<RecyclerView>(R.id.multiple_observations_recycler_view)?.adapter as? MultipleObservationsListAdapter?)?.items = observationsList

        // The empty-state layout is shown only when the query returned no observations, for
        // example zero rows gives VISIBLE.
        if (observationsList.isEmpty()) {
            requireView().findViewById<View>(R.id.empty_list_layout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.empty_list_layout).visibility = View.GONE
        }
    }
}
