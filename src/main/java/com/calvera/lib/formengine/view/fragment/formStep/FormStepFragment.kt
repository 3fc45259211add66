/*
 * Shows one step of a form as a RecyclerView driven by a FormStepViewModel. onViewCreated gets the
 * activity-scoped FormWizardViewModelImpl, builds a fragment-scoped step model on top of it,
 * observes its recyclerViewConf and errorMessage LiveData, then calls update() with the loader
 * showing. Adapter rows open pickers through launchPicker, and the result Intent goes back to the
 * model in onActivityResult. The row's xmlInfo is kept as lastModifiedField so the list can scroll
 * back to it. onDestroyView detaches the adapter and removes the observers that onViewCreated
 * added.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModelFactory
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModelImpl

class FormStepFragment : Fragment(), PickerLauncher, SearchView.OnQueryTextListener {

    /**
     * The step model gets this same LiveData instance in onViewCreated, so the fragment and the
     * model share it.
     */
    override var activityResult: MutableLiveData<Intent?> = MutableLiveData()

    /**
     * The flag is kept in the model rather than the fragment; before onViewCreated assigns model,
     * reads return false and writes are dropped.
     */
    override var didLaunch: Boolean
        get() = model?.didLaunch ?: false
        set(didLaunch) { model?.didLaunch = didLaunch }

    /**
     * Stays null until onViewCreated, so every use goes through a safe call.
     */
    internal var model: FormStepViewModel? = null
    /**
     * Kept so that onDestroyView can dismiss a loading-error dialog that is still showing.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * The adapter comes from the model's LiveData and outlives this view, so the layout manager
     * and adapter are detached when the view is destroyed.
     */
    private fun resetRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).layoutManager = null
        requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).adapter = null
    }

    private fun setupRecyclerView(recyclerViewConfiguration: RecyclerViewConfiguration) {
        // Rows launch pickers through this fragment, so their results come back through
        // onActivityResult.
        recyclerViewConfiguration.adapter.pickerLauncher = this
        requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).layoutManager = recyclerViewConfiguration.layoutManager
        requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).adapter = recyclerViewConfiguration.adapter
        requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).setHasFixedSize(true)

        // Scrolls to the first field with an error, if the model reports one.
        model?.positionFirstFieldError?.let { rowIndex ->
            requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).layoutManager?.scrollToPosition(rowIndex)
        }

        // This scroll runs after the error scroll, so when both positions are set the last
        // modified field wins; lastModifiedField is then cleared.
        model?.positionLastModifiedField?.let { rowIndex ->
            requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).layoutManager?.scrollToPosition(rowIndex)
            model?.lastModifiedField = null
        }
    }

    ///////////////////////////////////////////////////// - Banners
    private fun showInfoMessageWith(message: String?) {
        // A null message hides both the banner and its text.
        if (message != null) {
                requireView().findViewById<TextView>(R.id.warningMessage).text = message
                requireView().findViewById<ViewGroup>(R.id.topBanner).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.warningMessage).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ViewGroup>(R.id.topBanner).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.warningMessage).visibility = View.GONE
        }
    }


    override fun launchPicker(intent: Intent, xmlInfo: String?) {
        // Stored before launching so that setupRecyclerView can scroll back to this row when the
        // list is rebuilt.
        model?.lastModifiedField = xmlInfo
        startActivityForResult(intent, PickerLauncher.PICKER_REQUEST_CODE)
    }
    ///////////////////////////////////////////////////// - LifeCycle


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The data is forwarded without checking requestCode or resultCode, so a cancelled picker
        // passes its data, possibly null.
        model?.onActivityResult(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only steps with search replace the menu, and clear() removes any items already in it
        // first.
        if (model?.hasSearch == true) {
            menu.clear()
            inflater.inflate(R.menu.menu_searchable_list_picker, menu)
            val searchItem = menu.findItem(R.id.action_search)
            val searchView = searchItem.actionView as SearchView
            // Lets the search field use the full toolbar width instead of the default cap.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.findViewById<TextView>(R.id.search_src_text)?.let {
                it.textDirection = View.TEXT_DIRECTION_LOCALE
            }
            searchView.setOnQueryTextListener(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_form_step, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetRecyclerView()
        // The observers were registered with the fragment as owner, not with the view, so they
        // would outlive the view and be added a second time on the next onViewCreated.
        model?.recyclerViewConf?.removeObservers(this)
        model?.errorMessage?.removeObservers(this)
        errorDialog?.dismiss()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.action_search)?.apply {
            // Close any currently opened search action
            collapseActionView()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwards the result only to a listener registered under this requestCode; if none is
        // registered, nothing is notified.
        FormEngineImpl.instance.permissionsHandler?.permissionListeners?.get(requestCode)
            ?.onRequestPermissionsResult(requestCode, permissions.toList(), grantResults)

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The model writes its own state here, and onViewCreated reads it back through
        // restoreFromSaveInstanceState.
        model?.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()

        // If getting the activity-scoped model throws, it is rebuilt with a factory from the
        // FormRecordInternal saved under "RecordBundleKey"; without a saved record an Error is
        // thrown.
        val model = try {
            ViewModelProvider(activity).get(FormWizardViewModelImpl::class.java)
        } catch (e: Throwable) {
            savedInstanceState?.getParcelable<FormRecordInternal>("RecordBundleKey")?.let {
                ViewModelProvider(activity, FormWizardViewModelFactory(activity, it)).get(FormWizardViewModelImpl::class.java)
            } ?: throw Error("${e.message} Cannot retrieve FormRecord")
        }

        // The step model is scoped to this fragment, and its loading-error callback shows a dialog
        // only while a context is attached.
        this.model = ViewModelProvider(this, FormStepViewModelFactory(activity, model, savedInstanceState, onLoadingError = {
            context?.let { ctx ->
                val builder = AlertDialog.Builder(ctx, R.style.FormEngineAlertDialog).apply {
                    setTitle(R.string.errorLoadingDataTitle)
                    setMessage(R.string.errorLoadingDataDescription)
                    setPositiveButton(R.string.ok) { dialog, which ->
                        dialog.dismiss()
                    }
                }
                errorDialog = builder.create()
                errorDialog?.show()
            }
        })).get(FormStepViewModelImpl::class.java)
        this.model?.activityResult = this.activityResult
        this.model?.errorMessage?.observe(this) { message ->
            showInfoMessageWith(message = message)
        }

        this.model?.recyclerViewConf?.observe(this) { recyclerViewConfiguration ->
            if (recyclerViewConfiguration.adapter.itemCount == 0) {
                requireView().findViewById<View>(R.id.fragment_form_step_empty).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.fragment_form_step_empty).findViewById<TextView>(R.id.title).text =
                    this.model?.emptyStepTitle

                requireView().findViewById<View>(R.id.fragment_form_step_empty).findViewById<TextView>(R.id.subtitle).text =
                    this.model?.emptyStepSubtitle
                requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).visibility = View.GONE
            } else  {
                requireView().findViewById<View>(R.id.fragment_form_step_empty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view).visibility = View.VISIBLE
                setupRecyclerView(recyclerViewConfiguration)
            }

            // Each configuration hides the loader, and invalidating the menu re-runs
            // onCreateOptionsMenu so hasSearch is read after the data has loaded.
            requireView().findViewById<View>(R.id.fragment_form_step_loader).visibility = View.GONE
            this@FormStepFragment.activity?.invalidateOptionsMenu()

            // updateDispatcher posts the callback onto the RecyclerView's message queue, so it
            // runs after the current pass rather than right away.
            this.model?.updateDispatcher = { onReady ->
                requireView().findViewById<RecyclerView>(R.id.fragment_form_step_recycler_view)?.post {
                    onReady()
                }
            }
        }

        savedInstanceState?.let {
            this.model?.restoreFromSaveInstanceState(it)
        }

        // The loader stays visible until recyclerViewConf emits its first configuration.
        requireView().findViewById<View>(R.id.fragment_form_step_loader).visibility = View.VISIBLE
        this.model?.update()
    }


    override fun onQueryTextChange(newText: String): Boolean {
        // Clearing the field passes null to the filter rather than an empty string.
        val queryText = if (newText.isEmpty()) {
            null
        } else {
            newText
        }
        model?.recyclerViewConf?.value?.adapter?.filter(queryText)

        // After filtering, a count of zero shows the noResults label; any other count hides it.
        if (model?.recyclerViewConf?.value?.adapter?.itemCount == 0) {
            requireView().findViewById<TextView>(R.id.noResults).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.noResults).visibility = View.GONE
        }

        // Returning false leaves the SearchView to its default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {return false}
}
