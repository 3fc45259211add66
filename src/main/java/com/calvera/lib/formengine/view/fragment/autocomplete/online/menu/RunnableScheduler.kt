/*
 * Runs a Runnable after a delay in milliseconds, or cancels it.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online.menu

interface RunnableScheduler {
    fun schedule(runnable: Runnable, delay: Long)
    fun cancel(runnable: Runnable)
}
