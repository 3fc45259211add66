package com.calvera.lib.formengine.view.viewHolder.autocomplete

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable

/**
 * Items and the footer are bound through one signature, so an adapter can treat every row alike;
 * subclasses ignore arguments they do not need.
 */
abstract class AutoCompleteOnlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Binds this view holder with the given item. Includes the [highlighting spans][spans] for
     * optional highlighting of a string match
     */
    abstract fun bind(
        searchResult: Searchable?,
        spans: List<SearchSpan>?,
        selected: Boolean
    )
}
