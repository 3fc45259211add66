/*
 * Row of the online autocomplete list that shows a searchable's title in a checkable text view,
 * with optional highlighted ranges. bind() stores the item and sets the title and checked state,
 * and a click on the row container then reports the adapter position and the stored item to the
 * listener. createInstance inflates a layout that also holds a section title and removes that view
 * before building the holder.
 */
package com.calvera.lib.formengine.view.viewHolder.autocomplete

import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.OnPickSearchableListener

/**
 * ViewHolder to display autocomplete items
 */
class AutoCompleteOnlineItemViewHolder
/**
 * The listener may be null, in which case clicks are ignored.
 */
internal constructor(
    itemView: View,
    private val onPickSearchableListener: OnPickSearchableListener?
) : AutoCompleteOnlineViewHolder(itemView) {

    /**
     * Searchable object displayed by this view
     */
    var searchResult: Searchable? = null
        private set

    private val titleView: CheckedTextView = itemView.findViewById<CheckedTextView>(R.id.list_title_item)

    // Until bind() has stored an item, a click reports nothing. The reported position is whatever
    // adapterPosition holds at click time.
    private val clickForSelection = View.OnClickListener {

        searchResult?.let { searchResultNotNull ->
            onPickSearchableListener?.onPickSearchable(adapterPosition, searchResultNotNull)
        }
    }

    init {
        itemView.findViewById<LinearLayout>(R.id.searchable_list_item).setOnClickListener(clickForSelection)
    }

    override fun bind(
        searchResult: Searchable?,
        spans: List<SearchSpan>?,
        selected: Boolean
    ) {

        // Without a title, the holder keeps whatever it showed before, including its previous item
        // and checked state, so a recycled row shows old content.
        if(searchResult?.searchTitle == null) return // one of main fields missing, should not happen

        this.searchResult = searchResult

        // Without spans the plain title is used. Otherwise each span styles the range from begin
        // up to but not including end: on "Paris", begin 0 and end 3 highlight "Par". Offsets past
        // the title length make setSpan throw.
        val searchTitle: CharSequence = if(spans == null) {
            searchResult.searchTitle!!
        }
        else {
            SpannableString(searchResult.searchTitle).apply {

                spans.forEach { span ->
                    setSpan(TextAppearanceSpan(titleView.context, R.style.search_span), span.begin, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        titleView.text = searchTitle
        // The checked state follows the caller's selected flag on each bind.
        titleView.isChecked = selected
    }

    companion object {

        fun createInstance(
            parent: ViewGroup,
            onPickSearchableListener: OnPickSearchableListener?
        ) : AutoCompleteOnlineItemViewHolder {

            // The shared item layout also holds a section title; removing it leaves only the
            // clickable item container and the title view.
            LayoutInflater.from(parent.context).inflate(R.layout.view_autocomplete_online_item_searchable, parent, false).let { mView ->

                // Delete the section view
                (mView as ViewGroup).removeView(mView.findViewById(R.id.section_title_item))
                return AutoCompleteOnlineItemViewHolder(mView, onPickSearchableListener)
            }
        }
    }
}
