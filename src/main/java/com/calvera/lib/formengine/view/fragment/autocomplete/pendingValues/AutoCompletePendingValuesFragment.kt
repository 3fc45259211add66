/*
 * Shows the preselected values of an autocomplete field as chips, in two containers: an offline
 * one for values without a search id and an online one for the rest.
 * AutoCompletePendingValuesPresenterImpl holds the logic. onAttach takes the listener from the
 * host, and onCreate builds the presenter and passes it the arguments. onCreateView inflates the
 * layout, then onViewCreated lets the presenter add chips and wires the view-more button to open
 * suggestions. The view getters look up children on each call through view!!, so they only work
 * between onCreateView and the destruction of the view.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.pendingValues

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.formengine.view.customView.HeaderCardView
import com.calvera.lib.leatherman.analytics.TrackerImpl
import com.google.android.flexbox.FlexboxLayout

/**
 * Displays a recapitulative list of the previously checked values.
 *
 */
internal class AutoCompletePendingValuesFragment(
) : Fragment(), AutoCompletePendingValuesView {

    /**
     * Set in onAttach from the host activity; the presenter is built with it in onCreate, so
     * onAttach must run first.
     */
    lateinit var childViewListener: AutoCompleteChildViewListener
    override var presenter: AutoCompletePendingValuesPresenter? = null
    override val offlineSelectedValuesView: FlexboxLayout?
        get() = view!!.findViewById(
            R.id.fragment_autocomplete_reconciliation_offline_selected_values
        )
    override val onlineSelectedValuesView: FlexboxLayout?
        get() = view!!.findViewById(
            R.id.fragment_autocomplete_reconciliation_online_selected_values
        )
    override val parentActivity: FragmentActivity?
        get() = activity
    override val viewContext: Context?
        get() = context
    override val headerCardView: HeaderCardView
        get() = view!!.findViewById(R.id.fragment_autocomplete_reconciliation_header)


    override fun hideOfflineContainer() {
        val offlineValuesListContainer =
            view!!.findViewById<ConstraintLayout>(R.id.fragment_autocomplete_reconciliation_offline_values_container)
        offlineValuesListContainer?.visibility = View.GONE
    }

    override fun showNoResultsLabel() {
        val offlineValuesListContainer =
            view!!.findViewById<TextView>(R.id.fragment_autocomplete_reconciliation_no_results_found)
        offlineValuesListContainer?.visibility = View.VISIBLE
    }

    /**
     * Holds the arbitrary values used for the view.
     */
    companion object {
        val TAG: String = AutoCompletePendingValuesFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement AutoCompleteChildViewListener makes attaching fail with
        // an Error.
        childViewListener = context as? AutoCompleteChildViewListener
            ?: throw Error("$TAG - childViewListener should not be null")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AutoCompletePendingValuesPresenterImpl(
            autocompleteView = this,
            childViewListener = childViewListener
        )
        // Reads viewContext and the arguments bundle; a missing bundle or a missing parcelable
        // throws an Error.
        presenter?.onCreate(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = activity
        if (null != context) {
            TrackerImpl.instance.trackScreen(
                "Autocomplete Pending Values View", context
            )
        }
        // The presenter is set in onCreate, which runs before onCreateView, so this only trips if
        // that step did not run.
        if (null == presenter) {
            throw Error("$TAG - must be linked to AutoCompleteReconciliationPresenterImpl")
        }
        return inflater.inflate(R.layout.fragment_autocomplete_pending_values, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the inflated layout, since the presenter adds chips to the containers found
        // through view.
        presenter?.configureView()
        this.view!!.findViewById<ImageView>(R.id.fragment_autocomplete_reconciliation_view_more)
            ?.setOnClickListener { presenter?.moveToSuggestionsView() }
    }

}
