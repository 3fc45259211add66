/*
 * Fires a callback on each scroll event while fewer than a threshold of items lie past the last
 * visible row, so a caller can load more before the list runs out. The threshold starts at 10 and
 * can be changed at any time with updateRemainingItemsThreshold.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.scrollListener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FewItemsRemainingScrollListener(
        private var remainingItemsThreshold: Int = DEFAULT_REMAINING_ITEMS_THRESHOLD,
        var onFewItemsRemainingListener: OnFewItemsRemainingListener? = null) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With 50 items and position 45 last visible, 50 - 45 = 5 < 10, so the callback fires. It
        // fires again on every later scroll while this holds, whichever way the list moves.
        if (remainingItems(recyclerView) < remainingItemsThreshold) {
            onFewItemsRemainingListener?.let {
                it.onFewItemsRemaining(this@FewItemsRemainingScrollListener)
            }
        }
    }

    fun updateRemainingItemsThreshold(remainingItemsThreshold: Int) {
        this.remainingItemsThreshold = remainingItemsThreshold
    }

    companion object {
        const val DEFAULT_REMAINING_ITEMS_THRESHOLD = 10

        // Number of items left below the last visible position
        private fun remainingItems(recyclerView: RecyclerView) : Int {
            (recyclerView.layoutManager as LinearLayoutManager).run {
                return itemCount - findLastVisibleItemPosition()
            }
        }
    }
}
