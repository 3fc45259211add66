/*
 * Callbacks through which the menu handler reports search text and submits.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online.menu

interface AutocompleteOnlineMenuListener {
    fun onTextChanged(newText: String?)
    fun onTextSubmit(text: String?)
    fun onSearchMenuActionCollapsed()
}
