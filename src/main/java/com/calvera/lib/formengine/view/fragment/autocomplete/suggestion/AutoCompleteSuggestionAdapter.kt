/*
 * Binds a list of suggestion items to rows inflated from one fixed layout. Every view holder gets
 * the same optional listener. The whole list is swapped by updateValues, which redraws everything.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R

class AutoCompleteSuggestionAdapter(
        private var items: List<AutoCompleteSuggestionItem> = ArrayList(),
        private val listener: AutoCompleteSuggestionListener? = null) :
        RecyclerView.Adapter<AutoCompleteSuggestionViewHolder>() {

    companion object {
        private val TAG: String = AutoCompleteSuggestionAdapter::class.java.simpleName
    }


    override fun getItemCount(): Int = items.size

    fun updateValues(newItems: List<AutoCompleteSuggestionItem>) {
        this.items = newItems
        // No per-item change is computed, so every row is rebound and item animations do not run.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AutoCompleteSuggestionViewHolder, position: Int) {
        // A position outside the list logs an error instead of binding, so the holder keeps
        // whatever it showed before.
        itemFrom(position)?.apply {
            holder.bind(this, position)
        } ?: Log.e(TAG, "Item not found at this position: $position")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteSuggestionViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_suggestions_values, parent, false)
        return AutoCompleteSuggestionViewHolder(view, listener)

    }

    private fun itemFrom(position: Int): AutoCompleteSuggestionItem? = if (position in 0 until items.size) items[position] else null

}
