/*
 * Adapts a RecyclerView to an AutocompleteOnlineAdapterHandler by forwarding every count, view
 * type, creation and bind call to the handler, which owns the search results and the footer state.
 * On construction the adapter registers itself as the handler's listener. The handler's change
 * callbacks, and item changes reported through OnItemChangeListener, then become RecyclerView
 * notifications, with the handler's model index used directly as the adapter position.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.OnItemChangeListener
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineViewHolder

class AutoCompleteOnlineAdapter(
    var handler: AutocompleteOnlineAdapterHandler
) : RecyclerView.Adapter<AutoCompleteOnlineViewHolder>(),
    OnItemChangeListener,
    AutocompleteOnlineAdapterHandlerListener
{

    // This must happen before the handler reports anything, because it replaces any listener
    // passed to the handler; without it the RecyclerView would not refresh.
    init {
        handler.listener = this
    }

    //region RecyclerView.Adapter
    override fun getItemViewType(position: Int): Int = handler.viewTypeFrom(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteOnlineViewHolder =
        handler.viewHolderFrom(parent, viewType)

    override fun onBindViewHolder(viewHolder: AutoCompleteOnlineViewHolder, position: Int) {
        handler.bindViewHolder(viewHolder, position)
    }

    override fun getItemCount(): Int = handler.numberOfItems()
    //endregion

    // OnItemChangeListener
    override fun onItemChange(modelIndex: Int) {
        notifyItemChanged(modelIndex)
    }

    // AutocompleteOnlineAdapterHandlerListener
    override fun dataSetChanged() {
        notifyDataSetChanged()
    }

    override fun notifyItemChangedAt(modelIndex: Int) {
        notifyItemChanged(modelIndex)
    }

    override fun notifyItemInsertedAt(modelIndex: Int) {
        notifyItemInserted(modelIndex)
    }

    override fun notifyItemRemovedAt(modelIndex: Int) {
        notifyItemRemoved(modelIndex)
    }
}
