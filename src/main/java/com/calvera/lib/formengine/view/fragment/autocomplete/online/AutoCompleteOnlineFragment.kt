/*
 * Hosts the online autocomplete results and routes its lifecycle to an
 * AutoCompleteOnlinePresenterImpl, while exposing the RecyclerView, information label and footer
 * operations that the presenter calls through AutoCompleteOnlineView. The call order matters:
 * onAttach must set childViewListener before onCreate builds the presenter with it, onCreateView
 * requires that presenter and records viewContext, and onViewCreated hands the selected-values
 * layout to the presenter. Every view lookup is null-safe, so these calls do nothing while no view
 * exists. Result and footer updates go through the adapter, which stays null until
 * configureViewWith sets it, so updates sent before that are dropped.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter.AutoCompleteOnlineAdapter
import com.calvera.lib.leatherman.analytics.TrackerImpl

class AutoCompleteOnlineFragment : Fragment(), AutoCompleteOnlineView {

    lateinit var childViewListener: AutoCompleteChildViewListener

    override var adapter: AutoCompleteOnlineAdapter? = null
    override var presenter: AutoCompleteOnlinePresenter? = null
    override var viewContext: Context? = null

    companion object {
        val TAG: String = AutoCompleteOnlineFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement AutoCompleteChildViewListener, or attaching throws.
        childViewListener = context as? AutoCompleteChildViewListener
                ?: throw Error("$TAG - childViewListener should not be null")
    }

    override fun addOnScrollListener(listener: RecyclerView.OnScrollListener) {
        view
                ?.findViewById<RecyclerView?>(R.id.fragment_autocomplete_online_recyclerView)
                ?.addOnScrollListener(listener)
    }

    override fun configureViewWith(adapter: AutoCompleteOnlineAdapter,
                                   layoutManager: LinearLayoutManager) {
        this.adapter = adapter
        // The adapter field is stored even when the view is null, but in that case the
        // RecyclerView receives neither the adapter nor the layout manager.
        view?.findViewById<RecyclerView?>(R.id.fragment_autocomplete_online_recyclerView)?.adapter = adapter
        view?.findViewById<RecyclerView?>(R.id.fragment_autocomplete_online_recyclerView)?.layoutManager = layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = AutoCompleteOnlinePresenterImpl(this, childViewListener)
        presenter?.onCreate(savedInstanceState, arguments)

        // Without this call, onCreateOptionsMenu would not be invoked, and the presenter could not
        // add its menu items.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The presenter needs an Activity, so the menu is left as it is while the fragment is
        // detached.
        activity?.let {
            presenter?.customizeMenuWith(menu, inflater, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        activity?.let { TrackerImpl.instance.trackScreen("Autocomplete Online View", it) }
        // The presenter is created in onCreate, so this check fails only if onCreate did not run
        // or was overridden.
        if (presenter == null) throw Error("AutoCompleteOnlineFragment must be linked to AutoCompleteOnlinePresenter")
        viewContext = context
        return inflater.inflate(R.layout.fragment_autocomplete_online, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is safe here because onViewCreated runs after the view is inflated.
        presenter?.configureViewWith(
                selectedValuesView = requireView()
                        .findViewById(R.id.fragment_autocomplete_online_selected_values)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The presenter writes its state into outState before super saves the bundle.
        presenter?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified after the fragment's own teardown.
        presenter?.onViewDestroy()
    }

    override fun removeOnScrollListener(listener: RecyclerView.OnScrollListener) {
        view
                ?.findViewById<RecyclerView?>(R.id.fragment_autocomplete_online_recyclerView)
                ?.removeOnScrollListener(listener)
    }

    override fun updateInformationLabel(info: String?, visibility: Int) {
        // The visibility argument is passed straight to the label, so it must be a View constant
        // such as View.GONE. The text is set even when the label is hidden.
        val informationLabel: TextView? = view?.findViewById(R.id.fragment_autocomplete_online_no_results_found)
        informationLabel?.let {
            it.visibility = visibility
            it.text = info
        }
    }

    override fun updateSearchResults(searchResults: Map<Searchable, List<SearchSpan>>) {
        adapter?.handler?.updateSearchResults(searchResults)
    }

    override fun updateShouldDisplayLoadingErrorFooter(shouldDisplayLoadingErrorFooter: Boolean) {
        adapter?.handler?.updateShouldDisplayLoadingErrorFooter(shouldDisplayLoadingErrorFooter)
    }

    override fun updateShouldDisplayLoadingProgressFooter(shouldDisplayLoadingProgressFooter: Boolean) {
        adapter?.handler?.updateShouldDisplayLoadingProgressFooter(shouldDisplayLoadingProgressFooter)
    }
}
