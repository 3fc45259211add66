/*
 * Callback invoked with a list position and the Searchable that was picked.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener

import com.calvera.lib.formengine.model.search.Searchable

interface OnPickSearchableListener {
    fun onPickSearchable(position: Int, searchable: Searchable)
}
