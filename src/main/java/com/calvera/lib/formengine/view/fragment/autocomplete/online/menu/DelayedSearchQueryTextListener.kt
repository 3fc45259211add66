/*
 * Debounces a SearchView query listener. Each text change cancels any pending delivery task and
 * schedules a new one 300 ms later, yet it is still passed on at once. Only text left unchanged
 * for the full delay reaches onDelayedQueryText: typing "a" then "ab" within 300 ms delivers only
 * "ab". A submit cancels the pending task, so the delayed callback does not fire after it. The
 * secondary constructor supplies a Handler-based scheduler.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online.menu

import androidx.appcompat.widget.SearchView

class DelayedSearchQueryTextListener(
    private val scheduler: RunnableScheduler,
    val onQueryTextListener: OnQueryTextListener) : SearchView.OnQueryTextListener {

    constructor(onQueryTextListener: OnQueryTextListener) : this(RunnableSchedulerImpl(), onQueryTextListener)

    companion object {
        private const val DELAY_MILLIS = 300
    }

    private var deliveryTask: Runnable? = null

    override fun onQueryTextChange(newText: String): Boolean {
        // Cancelling works because deliveryTask holds the exact instance that was scheduled.
        deliveryTask?.apply {
            scheduler.cancel(this)
        }

        deliveryTask = DelayedQueryDeliveryTask(newText).apply {
            scheduler.schedule(this, DELAY_MILLIS.toLong())
        }

        return onQueryTextListener.onQueryTextChange(newText)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        deliveryTask?.apply {
            scheduler.cancel(this)
        }
        return onQueryTextListener.onQueryTextSubmit(query)
    }

    interface OnQueryTextListener : SearchView.OnQueryTextListener {
        fun onDelayedQueryText(query: String?)
    }

    inner class DelayedQueryDeliveryTask(private val query: String) : Runnable {
        override fun run() {
            deliverQuery()
        }

        private fun deliverQuery() {
            onQueryTextListener.onDelayedQueryText(query)
        }
    }
}
