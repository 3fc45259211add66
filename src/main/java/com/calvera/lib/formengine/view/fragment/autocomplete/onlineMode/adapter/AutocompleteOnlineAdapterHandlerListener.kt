/*
 * Callbacks a handler uses to report row changes by position to its adapter.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter

interface AutocompleteOnlineAdapterHandlerListener {
    fun dataSetChanged()
    fun notifyItemChangedAt(position: Int)
    fun notifyItemInsertedAt(position: Int)
    fun notifyItemRemovedAt(position: Int)
}
