/*
 * Hosts the suggestion list screen as a thin view over a presenter. Lifecycle, menu and
 * activity-result events go to the presenter, which calls back through the view interface to
 * refresh the list, switch the header and no-results text, and drive a progress dialog. The host
 * activity must implement AutoCompleteChildViewListener. The presenter is built in onCreate, while
 * the adapter and dialog only exist after onViewCreated, so the update and dialog methods must not
 * be called before then.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.formengine.view.customView.HeaderCardView
import com.calvera.lib.formengine.view.customView.SynchronisationDialog
import com.calvera.lib.leatherman.analytics.TrackerImpl
import com.google.android.flexbox.FlexboxLayout

class AutoCompleteSuggestionFragment : Fragment(), AutoCompleteSuggestionView {


    companion object {
        val TAG: String = AutoCompleteSuggestionFragment::class.java.simpleName
    }

    override var presenter: AutoCompleteSuggestionPresenter? = null
    override var viewContext: Context? = null

    /**
     * Set in onAttach from the host activity and passed to the presenter in onCreate.
     */
    lateinit var childViewListener: AutoCompleteChildViewListener


    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AutoCompleteSuggestionAdapter


    /**
     * Assigned only when context is non-null in onViewCreated, so the dialog methods throw if it
     * was never set.
     */
    private lateinit var synchronisationDialog: SynchronisationDialog


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws Error rather than Exception, so ordinary catch (e: Exception) blocks do not catch
        // it.
        this.childViewListener = (context as? AutoCompleteChildViewListener)
                ?: throw Error("$TAG - childViewListener should not be null")
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach runs before onCreate, so childViewListener is already set here.
        presenter = AutoCompleteSuggestionPresenterImpl(this, this.childViewListener)
        this.viewContext = context
        presenter?.onCreate(savedInstanceState, this.arguments)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        presenter?.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        context?.let {
            synchronisationDialog = SynchronisationDialog(it, it.getString(R.string.searchingSuggestionsMessage))
        }

        val linearLayoutManager = object : LinearLayoutManager(context) {

            override fun supportsPredictiveItemAnimations(): Boolean {
                return true
            }
        }
        // The presenter becomes the row listener, so it must already exist when the view is
        // created.
        adapter = AutoCompleteSuggestionAdapter(listener = this.presenter)

        view.findViewById<RecyclerView>(R.id.fragment_autocomplete_suggestion_recyclerView).addItemDecoration(DividerItemDecoration(context, linearLayoutManager.orientation))
        view.findViewById<RecyclerView>(R.id.fragment_autocomplete_suggestion_recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(R.id.fragment_autocomplete_suggestion_recyclerView).layoutManager = linearLayoutManager
        presenter?.configureView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let {
            val name = "Autocomplete Reconciliation View"
            TrackerImpl.instance.trackScreen(
                    name, it)
        }
        // Enforces call order: a missing presenter throws before any layout is inflated.
        presenter?: throw Error("$TAG - must be linked to AutoCompleteSuggestionPresenter")
        return inflater.inflate(R.layout.fragment_autocomplete_suggestions, container, false)
    }

    override fun updateSuggestionsItems(newItems: List<AutoCompleteSuggestionItem>, headerVisibility: Int, itemsVisibility: Int) {
        adapter.updateValues(newItems)
        // view!! throws if this runs before the view is created or after it is destroyed.
        view!!.findViewById<HeaderCardView>(R.id.fragment_autocomplete_suggestion_header).visibility = headerVisibility
        view!!.findViewById<TextView>(R.id.fragment_autocomplete_suggestion_no_results_found).visibility = itemsVisibility
    }

    override fun showSynchronisationDialog() {
        // Hides the no-results text so it is not visible while the dialog is up.
        view!!.findViewById<TextView>(R.id.fragment_autocomplete_suggestion_no_results_found).visibility = View.GONE
        synchronisationDialog.show()
    }

    override fun dismissSynchronisationDialog() {
        synchronisationDialog.dismiss()
    }

    override fun updateDialogProgress(step: Int, max: Int) {
        synchronisationDialog.onProgress(step, max)
    }

    override val selectedValuesView: FlexboxLayout? get() {
        // Looked up on each access rather than kept in a field.
        return view!!.findViewById(R.id.fragment_autocomplete_offline_selected_values)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuDoneButton: MenuItem = menu.findItem(R.id.menu_autocomplete_done_button)
        // The button stays disabled when there is no presenter.
        menuDoneButton.isEnabled = presenter?.isDoneButtonEnabled() ?: false
        super.onPrepareOptionsMenu(menu)
    }
    override fun toggleValidateButton(show: Boolean) {
        this.presenter?.setDoneButtonEnabled(show)
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which then reads
        // the flag set just above.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_autocomplete_reconciliation, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_autocomplete_done_button) {
            presenter?.onValidateChanges()
        }
        // The done action also goes on to super, so the returned value comes from the default
        // handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of activities started through launchActivity arrive here and go on to the
        // presenter.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun launchActivity(intent: Intent, requestCode: Int) {
        // Started from the fragment, not the activity, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode)
    }
}
