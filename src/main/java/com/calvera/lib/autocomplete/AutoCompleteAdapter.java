package com.calvera.lib.autocomplete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvera.lib.fox.OnItemChangeListener;
import com.calvera.lib.fox.SearchSpan;
import com.calvera.lib.fox.Searchable;
import com.calvera.lib.fox.SelectionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Provides support for displaying a list of {@link Searchable} instances.
 * <p></p>
 * This adapter supports the following kinds of items:
 * <ul>
 * <li>search results</li>
 * <li>a footer</li>
 * </ul>
 *
 * The footer is displayed at the end of the list. It is available in multiple variants:
 * <ul>
 * <li>a display indicating that the results are loading</li>
 * <li>a display indicating that an error occurred when attempting to obtain results</li>
 * <li>hidden footer (not a visual type, but the absence of the footer view)</li>
 * </ul>
 */
public class AutoCompleteAdapter extends RecyclerView.Adapter<AutoCompleteAdapter.ViewHolder> implements OnItemChangeListener {

    /**
     * View types: every position before searchResults.size() is a result and any position after
     * that is the footer, so the footer can only ever be the last row.
     */
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_AUTO_COMPLETE_RESULT = 2;

    @NonNull
    private final SelectionPicker selectionPicker;

    /**
     * searchResults and searchSpans are parallel lists, where index i of searchSpans holds the
     * spans of result i. They are only replaced together, in setSearchResults.
     */
    private List<Searchable> searchResults = new ArrayList<>();
    private List<List<SearchSpan>> searchSpans = new ArrayList<>();

    private boolean shouldDisplayLoadingProgressFooter = false;
    private boolean shouldDisplayLoadingErrorFooter = false;

    public AutoCompleteAdapter(@NonNull SelectionPicker selectionPicker) {
        this.selectionPicker = selectionPicker;
    }

    private FooterViewHolder createFooterInstance(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // One layout holds both footer variants. FooterViewHolder.bind decides which indicator
        // shows.
        final View result = inflater.inflate(R.layout.autocomplete_footer_loading_progress,
                parent, false);
        return new FooterViewHolder(result);
    }

    /**
     * The footer row sits at index searchResults.size(), just past the last result.
     * footerWasDisplayed is the previous value of the other footer flag. Because the two flags
     * never hold at once, it tells whether a footer row already existed. Call this only after the
     * flags are updated, since getItemCount reads them.
     */
    private void updateFooterDisplay(boolean shouldDisplay, boolean footerWasDisplayed) {
        final int lastIndex = searchResults.size();

        // Hiding is reached only when the flag being cleared was set and the other was not, so a
        // footer row existed and is the one removed.
        if (shouldDisplay) {
            if (footerWasDisplayed) {
                // the footer is already present, only its variant changed
                // simply signal that the item should be redrawn
                notifyItemChanged(lastIndex);
            } else {
                // insert a new item
                notifyItemInserted(lastIndex);
            }
        } else {
            // remove the current footer
            notifyItemRemoved(lastIndex);
        }
    }

    @Override
    public int getItemCount() {
        final int searchResultsCount = searchResults.size();

        // The setters keep at most one of these flags true, so the footer adds exactly one row or
        // none.
        final boolean footer = shouldDisplayLoadingProgressFooter || shouldDisplayLoadingErrorFooter;

        return footer ? searchResultsCount + 1 : searchResultsCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position < searchResults.size() ? VIEW_TYPE_AUTO_COMPLETE_RESULT : VIEW_TYPE_FOOTER;
    }

    public Searchable getSearchResult(int position) {
        return searchResults.get(position);
    }

    /**
     * Obtains a view of the items held by this adapter. These items should not be changed
     * by the caller.
     *
     * @return the search results held by this adapter
     */
    public List<Searchable> getSearchResults() {
        return searchResults;
    }

    @Override
    public void onItemChange(int position) {
        notifyItemChanged(position);
    }

    /**
     * Linear scan that returns the index of the first result with this id, or -1 when none
     * matches.
     */
    public int searchResultPosition(long searchableId) {
        int currentPosition = 0;
        for (final Searchable result : searchResults) {
            if (result.getSearchId() == searchableId) {
                return currentPosition;
            }
            currentPosition++;
        }
        return -1;
    }

    public void setSearchResults(Map<Searchable, List<SearchSpan>> searchResults) {
        // The two lists stay aligned only because keySet and values iterate the same map in the
        // same order. The display order is the map's iteration order.
        this.searchResults = new ArrayList<>(searchResults.keySet());
        this.searchSpans = new ArrayList<>(searchResults.values());

        // Full refresh, because the new result count can differ arbitrarily from the old one.
        notifyDataSetChanged();
    }

    public void setShouldDisplayLoadingErrorFooter(boolean shouldDisplay) {
        if (shouldDisplayLoadingErrorFooter != shouldDisplay) {
            // Switching one footer flag always clears the other, so the old value of the other
            // flag shows whether a footer row is already present and only needs redrawing.
            final boolean oldShouldDisplayLoadingProgress = shouldDisplayLoadingProgressFooter;

            shouldDisplayLoadingErrorFooter = shouldDisplay;
            shouldDisplayLoadingProgressFooter = false;

            updateFooterDisplay(shouldDisplay, oldShouldDisplayLoadingProgress);
        }
    }

    public void setShouldDisplayLoadingProgressFooter(boolean shouldDisplay) {
        if (shouldDisplayLoadingProgressFooter != shouldDisplay) {
            final boolean oldShouldDisplayLoadingError = shouldDisplayLoadingErrorFooter;

            shouldDisplayLoadingProgressFooter = shouldDisplay;
            shouldDisplayLoadingErrorFooter = false;

            updateFooterDisplay(shouldDisplay, oldShouldDisplayLoadingError);
        }
    }

    //region ViewHolder Implementations

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int resultsSize = searchResults.size();

        final Searchable searchItem;

        List<SearchSpan> spans = null;
        boolean isSelected = false;

        // Footer positions bind with null spans and isSelected false.
        if (position < resultsSize) {
            searchItem = searchResults.get(position);

            spans = searchSpans.get(position);
            isSelected = selectionPicker.isSelected(searchItem);
        } else {
            // footer position, there is no search item
            searchItem = null;
        }

        // for the footer the item and the spans are null
        holder.bind(searchItem, spans, isSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_AUTO_COMPLETE_RESULT:
                viewHolder = AutoCompleteViewHolder.createInstance(parent, selectionPicker);
                break;
            case VIEW_TYPE_FOOTER:
                viewHolder = createFooterInstance(parent);
                break;
        }

        // An unknown view type still gets a result holder, so this never returns null, as @NonNull
        // requires.
        return viewHolder != null ? viewHolder : AutoCompleteViewHolder.createInstance(parent, selectionPicker);
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         *
         * @param searchItem item which should be represented by this view holder. This should be null
         *                   if this viewholder is representing a footer view.
         * @param searchSpan spans of the search item title matching the filter, or null
         * @param isSelected whether the searchItem is selected.
         */
        public abstract void bind(Searchable searchItem, @Nullable List<SearchSpan> searchSpan, boolean isSelected);
    }

    /**
     * A non-static inner class, so bind can read the adapter's current footer flags. A rebind
     * after a flag change updates the visible variant.
     */
    @SuppressWarnings("WeakerAccess")
    public class FooterViewHolder extends AutoCompleteAdapter.ViewHolder {

        public View progressIndicator;
        public View errorIndicator;

        @Override
        public void bind(Searchable searchItem, List<SearchSpan> searchSpan, boolean isSelected) {
            // INVISIBLE rather than GONE keeps the footer's size unchanged when switching between
            // the progress and error variants.
            progressIndicator.setVisibility(shouldDisplayLoadingProgressFooter ? View.VISIBLE : View.INVISIBLE);
            errorIndicator.setVisibility(shouldDisplayLoadingErrorFooter ? View.VISIBLE : View.INVISIBLE);
        }

        private FooterViewHolder(View itemView) {
            super(itemView);

            progressIndicator = itemView.findViewById(R.id.progress_indicator);
            errorIndicator = itemView.findViewById(R.id.error_indicator);
        }
    }

    //endregion ViewHolder Implementations
}
