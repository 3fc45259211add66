/*
 * Callback that receives the list position of an item whose state changed.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener

interface OnItemChangeListener {
    fun onItemChange(index: Int)
}
