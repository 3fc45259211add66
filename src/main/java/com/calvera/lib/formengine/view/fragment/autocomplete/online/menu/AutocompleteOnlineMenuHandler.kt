/*
 * Inflates the autocomplete search menu into the given Menu and sets up its SearchView so typed
 * text reaches an AutocompleteOnlineMenuListener. All of this runs once, from init: the menu is
 * cleared and re-inflated, then the search item's SearchView is expanded and configured. The
 * SearchView gets the local listener wrapped in a DelayedSearchQueryTextListener. Each keystroke
 * goes to onTextChanged, while both a pause in typing and an explicit submit end in onTextSubmit.
 * When menuListener is null, events are only logged.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online.menu

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.text.InputType
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import com.calvera.lib.formengine.R

class AutocompleteOnlineMenuHandler(
    private val menu: Menu,
    inflater: MenuInflater,
    private val activity: Activity,
    private var menuListener: AutocompleteOnlineMenuListener? = null
) {
    companion object {
        private val TAG = AutocompleteOnlineMenuHandler::class.java.simpleName
    }

    private val onQueryTextListener = object : DelayedSearchQueryTextListener.OnQueryTextListener {
        override fun onDelayedQueryText(query: String?) {
            Log.i(TAG, "onDelayedQueryText - Query text delivered after delay: $query")
            // A pause in typing is reported through the same callback as a submit.
            menuListener?.onTextSubmit(query)
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            Log.i(TAG, "onQueryTextChange - New search: $newText")
            menuListener?.onTextChanged(newText)
            // Returning true tells SearchView the change was handled.
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            Log.i(TAG, "onQueryTextListener - Submitted query: $query")
            menuListener?.onTextSubmit(query)
            // Returning false lets SearchView go on with its own submit action.
            return false
        }
    }

    private val onActionExpandListener: MenuItem.OnActionExpandListener = object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
            menuListener?.onSearchMenuActionCollapsed()
            return false
        }
    }

    // Runs after the listeners above are initialized, since customizeMenu uses them
    init {
        customizeMenu(inflater = inflater)
    }

    private fun customizeMenu(inflater: MenuInflater) {
        // Clearing first means a second handler on the same menu does not duplicate its items.
        menu.clear()
        inflater.inflate(R.menu.menu_auto_complete, menu)
        menu.findItem(R.id.action_search)?.apply {
            // The cast throws if the action_search item's action view is not an androidx
            // SearchView.
            val searchView = actionView as SearchView
            val searchManager =
                activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchView.setSearchableInfo(
                searchManager.getSearchableInfo(
                    activity.componentName
                )
            )
            searchManager.startSearch(
                null,
                false,
                activity.componentName,
                null,
                false
            )
            searchView.isIconified = false // Expand the widget
            searchView.inputType = InputType.TYPE_TEXT_VARIATION_FILTER
            searchView.isFocusable = true
            activity.resources?.getString(R.string.searchPlaceholder)?.let {
                searchView.queryHint = it
            }
            searchView.setOnQueryTextListener(DelayedSearchQueryTextListener(onQueryTextListener))
            searchView.maxWidth = Int.MAX_VALUE // To allow text to grow in width
        }
    }
}
