/*
 * Keeps a row of removable chip views in a FlowLayout in step with which adapter items the
 * SelectionPicker reports as selected. init adds one chip per given result, and onItemRangeChanged
 * then walks the changed adapter positions, adding a chip for each newly selected item and
 * removing the chip of each unselected one. selectionChips maps each search id to its chip view,
 * so onItemRangeChanged adds at most one chip per id and can find a chip again to remove it.
 * Clicking a chip hands its item back to the picker, and the chip removes itself when the adapter
 * no longer holds that item.
 */
package com.calvera.lib.autocomplete;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calvera.lib.fox.Searchable;
import com.calvera.lib.fox.SelectionPicker;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Synchronizes the chips displayed in a {@link FlowLayout} hosted by a {@link ScrollView} with
 * the content of an {@link AutoCompleteAdapter}.
 */
public class ChipsSynchronizationDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Keyed by getSearchId; the only record of which chips exist, used both to skip re-adding and
     * to find the view to remove.
     */
    private final LongSparseArray<View> selectionChips = new LongSparseArray<>();
    private final FlowLayout flowLayout;
    private final AutoCompleteAdapter adapter;
    private final SelectionPicker selectionPicker;
    private final Context context;

    public ChipsSynchronizationDataObserver(FlowLayout flowLayout,
            AutoCompleteAdapter adapter, SelectionPicker selectionPicker, Context context) {
        this.flowLayout = flowLayout;
        this.adapter = adapter;
        this.selectionPicker = selectionPicker;
        this.context = context;
    }

    private void addChip(final Searchable searchResult) {

        final View v = createChipView(searchResult);
        final FlowLayout.LayoutParams layoutParams = createChipLayoutParams();

        v.setOnClickListener(new DeleteChipListener(searchResult));

        selectionChips.put(searchResult.getSearchId(), v);
        flowLayout.addView(v, layoutParams);

        // Requires the FlowLayout's direct parent to be a ScrollView, or the cast throws
        // ClassCastException. The scroll is posted so it runs after the new chip is laid out and
        // can reach the new bottom.
        final ScrollView scrollView = (ScrollView) flowLayout.getParent();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Each chip gets the same small margin on all four sides.
     */
    private FlowLayout.LayoutParams createChipLayoutParams() {
        final FlowLayout.LayoutParams layoutParams;
        layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.autocomplete_spacing_small);
        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }

    private View createChipView(Searchable searchResult) {
        TextView tv = new TextView(context);

        tv.setBackgroundResource(R.drawable.autocomplete_background_chip);

        final Resources resources = context.getResources();
        int xsmallSpacing = resources.getDimensionPixelOffset(R.dimen.autocomplete_spacing_xsmall);
        int mediumSpacing = resources.getDimensionPixelOffset(R.dimen.autocomplete_spacing_medium);
        int textColor = ContextCompat.getColor(context, R.color.autocomplete_quaternaryTextColor);

        // The left padding is larger than the rest; the right side stays tight because the cancel
        // icon sits there, xsmallSpacing from the text.
        tv.setPadding(mediumSpacing, xsmallSpacing, xsmallSpacing, xsmallSpacing);
        tv.setText(searchResult.getSearchTitle());
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.autocomplete_ic_baseline_cancel_24, 0);
        tv.setCompoundDrawablePadding(xsmallSpacing);
        tv.setTextColor(textColor);
        return tv;
    }

    /**
     * Adds a chip for every given result without consulting the picker or the ids already held in
     * selectionChips.
     */
    public void init(Iterable<Searchable> allSearchResults) {
        for (Searchable searchResult : allSearchResults) {
            addChip(searchResult);
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {

        int itemsChanged = 0;
        int i = positionStart;

        // Stops at the end of the adapter list or after itemCount positions, whichever comes
        // first. Example: positionStart 3, itemCount 2, size 4 processes only position 3. Because
        // of the post-increment, itemsChanged is compared before it is bumped.
        while (i < adapter.getSearchResults().size() && itemsChanged++ < itemCount) {
            final Searchable searchResult = adapter.getSearchResult(i);
            if (selectionPicker.isSelected(searchResult)) {
                // Repeated change notifications for an already selected item leave its existing
                // chip alone.
                if (selectionChips.get(searchResult.getSearchId()) == null) {
                    addChip(searchResult);
                }
            } else {
                // An unselected item loses any chip it had, both from the layout and from the map.
                final long id = searchResult.getSearchId();
                flowLayout.removeView(selectionChips.get(id));
                selectionChips.remove(id);
            }
            i++;
        }
    }

    /**
     * A {@link View.OnClickListener} specifically designed to manage the deletion of a selection
     * chip.
     */
    public class DeleteChipListener implements View.OnClickListener {

        private final Searchable searchResult;

        public DeleteChipListener(Searchable searchResult) {
            this.searchResult = searchResult;
        }

        /**
         * Passes the item's current adapter position, negative when absent, to the picker. When
         * that position is negative, the chip removes itself here. Otherwise removal is left to
         * onItemRangeChanged.
         */
        @Override
        public void onClick(View v) {
            final int searchResultPosition = adapter
                    .searchResultPosition(searchResult.getSearchId());
            selectionPicker.onPickSearchable(searchResultPosition, searchResult);
            if (searchResultPosition < 0) {
                flowLayout.removeView(v);
                selectionChips.remove(searchResult.getSearchId());
            }
        }
    }
}
