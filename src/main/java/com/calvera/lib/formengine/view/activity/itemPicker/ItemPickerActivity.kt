/*
 * Shows a list of picker values, lets the user search and select among them, and returns the
 * selection to the caller as an activity result. onCreate reads the intent, builds an
 * ItemPickerPresenter and attaches this activity to it as its ItemPickerView, then wires an
 * ItemPickerAdapter to the list. The presenter then calls back into this activity to show the
 * loader, error, values or empty state. Search text, item clicks, Up and back all go to the
 * presenter. The presenter finishes the screen through quitWithSelectedIds, which adds the caller
 * identifier and sets RESULT_OK.
 */
package com.calvera.lib.formengine.view.activity.itemPicker

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.itemPicker.ItemPickerData
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.utils.view.hideKeyboard
import com.calvera.lib.formengine.view.viewHolder.picker.ItemPickerViewHolder
import com.calvera.lib.leatherman.analytics.TrackerImpl
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * An activity which presents picker values to the user. It supports a quick search method.
 *
 */
class ItemPickerActivity : AppCompatActivity(), ItemPickerView {
    private lateinit var presenter: ItemPickerPresenter
    private lateinit var adapter: ItemPickerAdapter
    private var type: PickerType = PickerType.UNKNOWN
    private lateinit var callerIdentifier: String
    /**
     * Each of these getters calls findViewById on every access. They return null until
     * setContentView has run, which is why every use goes through a safe call.
     */
    private val activity_item_picker_recyclerview get() = findViewById<RecyclerView>(R.id.activity_item_picker_recyclerview)
    private val activity_item_picker_no_results_found get() = findViewById<TextView>(R.id.activity_item_picker_no_results_found)
    private val activity_item_picker_error get() = findViewById<TextView>(R.id.activity_item_picker_error)
    private val activity_item_picker_loader get() = findViewById<ProgressBar>(R.id.activity_item_picker_loader)

    /**
     * Intent extra keys. The caller uses them to start the picker, and ItemPickerPresenter uses
     * them to read the screen name, selection mode and preselected values and to write back the
     * selection.
     */
    companion object {
        const val ITEM_PICKER_VALUES_PROVIDER: String = "ITEM_PICKER_VALUES_PROVIDER"
        const val ITEM_PICKER_CALLER_IDENTIFIER = "ITEM_PICKER_CALLER_IDENTIFIER"
        const val ITEM_PICKER_TYPE = "ITEM_PICKER_TYPE"
        const val ITEM_PICKER_SELECTED_VALUES = "ITEM_PICKER_SELECTED_VALUES"
        const val IS_MULTIPLE_SELECTION = "IS_MULTIPLE_SELECTION"
        const val SCREEN_NAME = "SCREEN_NAME"

    }

    /**
     * In the code shown, the type only chooses which screen name is sent to the analytics tracker
     * in onCreate.
     */
    enum class PickerType {
        UNKNOWN, CHOICELIST, OFFLINELINKFIELD, HARDLINK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        type = intent.getSerializableExtra(ITEM_PICKER_TYPE) as PickerType

        when (type) {
            PickerType.UNKNOWN -> {
                TrackerImpl.instance.trackScreen("Unknown Picker View", this)
            }
            PickerType.CHOICELIST -> {
                TrackerImpl.instance.trackScreen("Choice List View", this)
            }
            PickerType.OFFLINELINKFIELD -> {
                TrackerImpl.instance.trackScreen("Offline Link View", this)
            }
            PickerType.HARDLINK -> {
                TrackerImpl.instance.trackScreen("Hardlink View", this)
            }
        }

        // The layout must be set before presenter.onCreate, because the presenter immediately
        // calls showLoader or showError, and those look up views in this layout.
        setContentView(R.layout.activity_item_picker)

        // Defaults to an empty string when the extra is absent. quitWithSelectedIds sends this
        // value back unchanged.
        callerIdentifier = intent.getStringExtra(ITEM_PICKER_CALLER_IDENTIFIER) ?: ""

        presenter =
                ItemPickerPresenter(
                        intent.getParcelableExtra(ITEM_PICKER_VALUES_PROVIDER)
                )
        presenter.attachView(this)

        // The adapter and its click listener are set up before presenter.onCreate. If results
        // arrive during that call, showItemValues would otherwise touch the lateinit adapter
        // before it is assigned. The listener must also be set before the first view holder is
        // created, because holders capture it at creation time.
        adapter = ItemPickerAdapter(this)
        adapter.onItemClickListener = object : ItemPickerViewHolder.OnItemClickListener {
            override fun onItemClick(item: ItemPickerValue) {
                presenter.onItemClick(item)
            }
        }
        activity_item_picker_recyclerview?.adapter = adapter
        activity_item_picker_recyclerview?.layoutManager = LinearLayoutManager(this)
        displayBackButton()
        presenter.onCreate(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_searchable_list_picker, menu)
        val searchView = menu.findItem(R.id.action_search)?.actionView as? SearchView
        searchView?.setSearchableInfo(
                searchManager?.getSearchableInfo(componentName)
        )

        // Retrieve and set search hint on search view
        resources?.getString(R.string.searchPlaceholder)?.let { searchHint ->
            searchView?.setQueryHint(searchHint)
        }

        searchView?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Every change, including clearing the field, goes to the presenter, which
                // rebuilds the list. Returning false leaves the SearchView's default suggestion
                // behaviour in place.
                override fun onQueryTextChange(searchQuery: String?): Boolean {
                    presenter.onQueryTextChange(searchQuery)
                    return false
                }

                // Returning true marks the submit as handled, so the SearchView does not perform
                // its default search action. The list already reflects the typed text through
                // onQueryTextChange.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    hideKeyboard()
                    return true
                }
            })
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow (android.R.id.home) quits through the presenter, just as back does, so both
        // return the current selection with RESULT_OK.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        } else {
            presenter.onQuit()
        }

        return true
    }

    /**
     * super is not called, so back never closes the screen directly. The presenter closes it
     * through quitWithSelectedIds.
     */
    override fun onBackPressed() {
        presenter.onQuit()
    }

    override fun quitWithSelectedIds(intent: Intent) {
        // The caller identifier is added here, not in the presenter, because only this activity
        // holds it.
        intent.putExtra(ITEM_PICKER_CALLER_IDENTIFIER, callerIdentifier)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showItemValues(itemPickerData: ItemPickerData) {
        activity_item_picker_recyclerview?.visibility = View.VISIBLE
        // The empty-state text is hidden first. ItemPickerPresenter.displayValues then shows it
        // again right after this call when the value list is null or empty.
        activity_item_picker_no_results_found?.visibility = View.INVISIBLE
        adapter.itemPickerData = itemPickerData
    }

    override fun showError() {
        activity_item_picker_error?.visibility = View.VISIBLE
    }

    override fun showLoader() {
        // The list and the error are set to GONE while loading. showItemValues makes the list
        // visible again once values arrive.
        activity_item_picker_recyclerview?.visibility = View.GONE
        activity_item_picker_error?.visibility = View.GONE
        activity_item_picker_loader?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        activity_item_picker_loader?.visibility = View.GONE
    }

    override fun setTitle(title: String?) {
        super.setTitle(title)
    }

    override fun showNoResultView() {
        activity_item_picker_no_results_found?.visibility = View.VISIBLE
    }

    private fun displayBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

}
