/*
 * Debounces query text. Each change is forwarded at once to the wrapped listener and also
 * scheduled as an onDelayedQueryText call 300 ms later. The previous pending delivery is cancelled
 * first, so only the last text in a quick burst gets the delayed call. A submit cancels any
 * pending delivery and forwards the query directly.
 */
package com.calvera.lib.autocomplete;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

public class DelayedSearchQueryTextListener implements SearchView.OnQueryTextListener {

    private static final int DELAY_MILLIS = 300;

    private final OnQueryTextListener onQueryTextListener;
    private final RunnableScheduler scheduler;
    /**
     * The most recently scheduled task; it is null until the first text change.
     */
    private Runnable deliveryTask;

    public DelayedSearchQueryTextListener(@NonNull OnQueryTextListener onQueryTextListener) {
        this(new RunnableSchedulerHandler(), onQueryTextListener);
    }

    public OnQueryTextListener getOnQueryTextListener() {
        return onQueryTextListener;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        scheduler.cancel(deliveryTask);
        // Example: "a" at 0 ms then "ab" at 100 ms cancels the "a" task, so "ab" is delivered at
        // about 400 ms.
        scheduler.schedule(deliveryTask = new DelayedQueryDeliveryTask(newText), DELAY_MILLIS);
        // SearchView receives the result of the immediate callback; the delayed call returns
        // nothing to it.
        return onQueryTextListener.onQueryTextChange(newText);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        scheduler.cancel(deliveryTask);
        return onQueryTextListener.onQueryTextSubmit(query);
    }

    public DelayedSearchQueryTextListener(RunnableScheduler scheduler, OnQueryTextListener onQueryTextListener) {
        this.scheduler = scheduler;
        this.onQueryTextListener = onQueryTextListener;
    }

    public class DelayedQueryDeliveryTask implements Runnable {

        private final String query;

        public DelayedQueryDeliveryTask(String query) {
            this.query = query;
        }

        private void deliverQuery() {
            getOnQueryTextListener().onDelayedQueryText(query);
        }

        @Override
        public void run() {
            deliverQuery();
        }
    }

    public interface OnQueryTextListener extends SearchView.OnQueryTextListener {

        void onDelayedQueryText(String query);
    }
}
