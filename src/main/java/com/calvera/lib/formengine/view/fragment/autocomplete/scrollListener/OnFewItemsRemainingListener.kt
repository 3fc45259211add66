/*
 * Receives the scroll listener that found too few items left below the visible rows.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.scrollListener

interface OnFewItemsRemainingListener {

    fun onFewItemsRemaining(fewItemsRemainingScrollListener: FewItemsRemainingScrollListener)
}
