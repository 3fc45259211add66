package com.calvera.lib.autocomplete;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.calvera.lib.fox.OnPickSearchableListener;
import com.calvera.lib.fox.SearchSpan;
import com.calvera.lib.fox.Searchable;

import java.util.List;

/**
 * View holder which permits the display of the title of a search record.
 * <p></p>
 * If the match between the title (search value) and the locally applied
 * filter is known, then the matched part will be accented using a
 * predefined text appearance.
 * <p></p>
 * A click reports the displayed record to the {@link OnPickSearchableListener},
 * a long click shows the full title in a dialog.
 */
public class AutoCompleteViewHolder extends AutoCompleteAdapter.ViewHolder {

    @NonNull
    private final OnPickSearchableListener onPickSearchableListener;

    private CheckedTextView titleView;
    private Searchable searchResult;

    /**
     * The full title can be longer than the row shows.
     */
    private View.OnLongClickListener longClickForDetails = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // show the title of the item in a dialog
            new AlertDialog.Builder(titleView.getContext())
                    .setMessage(titleView.getText())
                    .show();

            // Returning true marks the long click as handled.
            return true;
        }
    };

    private View.OnClickListener clickForSelection = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position can be RecyclerView.NO_POSITION when the holder is no longer bound to
            // an adapter position. It is passed on as is.
            onPickSearchableListener.onPickSearchable(getAdapterPosition(), searchResult);
        }
    };

    /**
     * Constructs a view holder for displaying a {@link Searchable} instance formatted
     * according to the layout resource {@link R.layout#autocomplete_list_item_searchable}.
     *
     * @param itemView view specified as {@link #itemView} for the view holder
     * @param onPickSearchableListener listener notified when the displayed item is clicked
     */
    private AutoCompleteViewHolder(View itemView, @NonNull OnPickSearchableListener onPickSearchableListener) {
        super(itemView);

        this.onPickSearchableListener = onPickSearchableListener;

        // A CheckedTextView, so the selection state appears through setChecked.
        this.titleView = (CheckedTextView) itemView.findViewById(R.id.list_title_item);

        LinearLayout innerItemView = (LinearLayout) itemView.findViewById(R.id.searchable_list_item);

        innerItemView.setOnLongClickListener(longClickForDetails);
        innerItemView.setOnClickListener(clickForSelection);
    }

    public static AutoCompleteViewHolder createInstance(ViewGroup parent, @NonNull OnPickSearchableListener onPickSearchableListener) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.autocomplete_list_item_searchable,
                parent, false);

        // remove the section title view since it is not used by this view holder
        final View sectionTitleItem = itemView.findViewById(R.id.section_title_item);
        // Removed from the inflated row, so the layout must contain a section title view.
        itemView.removeView(sectionTitleItem);

        return new AutoCompleteViewHolder(itemView, onPickSearchableListener);
    }

    @Override
    public void bind(Searchable searchResult, List<SearchSpan> searchSpans, boolean isSelected) {
        // Never null here, because footer positions use the adapter's footer holder.
        this.searchResult = searchResult;

        final CharSequence titleFormat;

        if (searchSpans == null) {
            // no spans are available, display the plain title
            titleFormat = searchResult.getSearchTitle();
        } else {
            final SpannableString formattedTitle = new SpannableString(
                    searchResult.getSearchTitle());

            for (final SearchSpan searchSpan : searchSpans) {
                // A new span object for each range, since attaching the same span object again
                // would move it instead of adding a second highlight.
                final TextAppearanceSpan spanFormat = new TextAppearanceSpan(titleView.getContext(),
                        R.style.autocomplete_search_span);

                // begin is inclusive and end exclusive. Both must lie within the title length,
                // otherwise setSpan throws.
                formattedTitle.setSpan(spanFormat, searchSpan.begin, searchSpan.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            titleFormat = formattedTitle;
        }

        titleView.setText(titleFormat);
        titleView.setChecked(isSelected);
    }
}
