/*
 * Footer row of the online autocomplete list that can show a progress indicator, an error message,
 * both or neither. Both flags are set only at construction, through createFooterInstance and the
 * secondary constructor, and their private setters toggle the matching view. Hidden views are made
 * INVISIBLE rather than GONE, so the footer keeps its size. bind() ignores its arguments and just
 * reapplies the two flags.
 */
package com.calvera.lib.formengine.view.viewHolder.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable

/**
 * ViewHolder to display the autocomplete list footer (loading progress or error)
 */
class AutoCompleteOnlineFooterViewHolder internal constructor(itemView: View) : AutoCompleteOnlineViewHolder(itemView) {

    /**
     * True if the view must display a progress indicator, false otherwise
     */
    var shouldDisplayLoadingProgressFooter: Boolean = false
        /**
         * The setter writes to progressIndicator, so it may run only after the views are looked
         * up. The false initializer sets the backing field directly, so creating a holder with the
         * primary constructor alone leaves both lateinit views unset, and bind() would then throw.
         */
        private set(shouldDisplayLoadingProgressFooter) {
            field = shouldDisplayLoadingProgressFooter
            progressIndicator.visibility = if (field) View.VISIBLE else View.INVISIBLE
        }

    /**
     * True if the view must display an error message, false otherwise
     */
    var shouldDisplayLoadingErrorFooter: Boolean = false
        private set(shouldDisplayLoadingErrorFooter) {
            field = shouldDisplayLoadingErrorFooter
            errorIndicator.visibility = if (field) View.VISIBLE else View.INVISIBLE
        }

    private lateinit var progressIndicator: View
    private lateinit var errorIndicator: View

    constructor(
        itemView: View,
        shouldDisplayLoadingProgressFooter: Boolean,
        shouldDisplayLoadingErrorFooter: Boolean
    ) : this(itemView) {

        // Both lookups must come before the flag assignments below, because those setters change
        // these views' visibility.
        progressIndicator = itemView.findViewById<ProgressBar>(R.id.progress_indicator)
        errorIndicator = itemView.findViewById<TextView>(R.id.error_indicator)
        this.shouldDisplayLoadingProgressFooter = shouldDisplayLoadingProgressFooter
        this.shouldDisplayLoadingErrorFooter = shouldDisplayLoadingErrorFooter
    }

    /**
     * Uses the same mapping as the setters: true gives VISIBLE and false gives INVISIBLE. Because
     * of that, rebinding a recycled footer shows its stored flags again.
     */
    private fun updateView() {
        progressIndicator.visibility = if (shouldDisplayLoadingProgressFooter) View.VISIBLE else View.INVISIBLE
        errorIndicator.visibility = if (shouldDisplayLoadingErrorFooter) View.VISIBLE else View.INVISIBLE
    }

    override fun bind(
        searchResult: Searchable?,
        spans: List<SearchSpan>?,
        selected: Boolean
    ) {
        // The search result, spans and selection are not used; a footer only reflects its two
        // flags.
        updateView()
    }

    companion object {

        fun createFooterInstance(
            parent: ViewGroup,
            shouldDisplayLoadingProgressFooter: Boolean = false,
            shouldDisplayLoadingErrorFooter: Boolean = false
        ) : AutoCompleteOnlineFooterViewHolder {

            // Inflating with the parent gives correct layout params without attaching the view;
            // the RecyclerView attaches it itself.
            val mView = LayoutInflater.from(parent.context).inflate(R.layout.view_autocomplete_online_footer_loading, parent, false)
            return AutoCompleteOnlineFooterViewHolder(mView, shouldDisplayLoadingProgressFooter, shouldDisplayLoadingErrorFooter)
        }
    }
}
