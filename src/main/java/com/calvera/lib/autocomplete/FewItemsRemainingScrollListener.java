/*
 * Calls a listener on every scroll event where fewer than a threshold number of items remain after
 * the last visible position. Because it fires on each qualifying scroll, the listener can be
 * called many times while the list stays near its end.
 */
package com.calvera.lib.autocomplete;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.OnScrollListener} to detect when few items are remaining in the List.
 */
public class FewItemsRemainingScrollListener extends RecyclerView.OnScrollListener {

    public static final int DEFAULT_REMAINING_ITEMS_THRESHOLD = 10;
    
    private OnFewItemsRemainingListener onFewItemsRemainingListener;
    private int remainingItemsThreshold;
       
    public FewItemsRemainingScrollListener(){
        this(DEFAULT_REMAINING_ITEMS_THRESHOLD);
    }
    
    public FewItemsRemainingScrollListener(int remainingItemsThreshold){
        super();
        this.remainingItemsThreshold = remainingItemsThreshold;
    }

    private static int remainingItems(@NonNull RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: 50 items with last visible position 45 gives 5, below the default of 10. The
        // layout manager must be a LinearLayoutManager or a subclass, or the cast throws.
        return layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int remainingItems = remainingItems(recyclerView);

        // The test is strict, so with a threshold of 10, exactly 10 remaining does not fire.
        if (remainingItems < remainingItemsThreshold) {
            
            // The listener is optional; without one, scrolling near the end does nothing.
            if (onFewItemsRemainingListener != null){
                onFewItemsRemainingListener.onFewItemsRemaining(this);
            }
        }
    }

    public void setOnFewItemsRemainingListener(OnFewItemsRemainingListener onFewItemsRemainingListener) {
        this.onFewItemsRemainingListener = onFewItemsRemainingListener;
    }

    /**
     * Takes effect on the next scroll callback.
     */
    public void setRemainingItemsThreshold(int remainingItemsThreshold) {
        this.remainingItemsThreshold = remainingItemsThreshold;
    }

    public interface OnFewItemsRemainingListener {
        void onFewItemsRemaining(FewItemsRemainingScrollListener scrollListener);
    }
}
