/*
 * Posts and cancels delayed Runnables, so DelayedSearchQueryTextListener can be driven by a
 * scheduler other than a Handler.
 */
package com.calvera.lib.autocomplete;

public interface RunnableScheduler {

    void cancel(Runnable runnable);
    void schedule(Runnable runnable, long delayMillis);
}
