/*
 * Feeds a RecyclerView with a mixed list of section headers and observation cards taken from an
 * ObservationListDataSource. The data source decides per position whether a row is a header, and
 * that choice selects both the view type and the view holder. Card rows get a new
 * ObservationListCardViewModel on each bind, built with the context and the action plans setting.
 * A data source has to be set before the RecyclerView asks for the item count, because the counts
 * and rows are read from a lateinit field.
 */
package com.calvera.inspection.module.observation

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.Inspection

class ObservationListAdapter(private val context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    enum class ViewType {
        Header,
        ObservationCard,
    }

    private lateinit var _observationListDatasource: ObservationListDataSource
    /**
     * Assigning null is ignored and keeps the previous source; a non-null value replaces it and
     * redraws the whole list.
     */
    var observationListDatasource: ObservationListDataSource? = null
        set(value) {
            if (value != null) {
                _observationListDatasource = value
                field = _observationListDatasource
                notifyDataSetChanged()
            }
        }

    var onItemClicked: ObservationListCardViewHolder.Listener? = null

    /**
     * Read once when the adapter is created, so later changes to the preference only apply to a
     * new adapter.
     */
    private var configurationActionPlans: Boolean = Inspection.app.preferences.configurationActionPlans


    override fun getItemCount(): Int {
        return _observationListDatasource.nbItem
    }


    /**
     * The enum ordinal is used as the view type number, and onCreateViewHolder compares against
     * the same ordinal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (_observationListDatasource.isHeaderAt(position))
            ViewType.Header.ordinal
        else
        // View type for observation cards
            ViewType.ObservationCard.ordinal
    }

    // Create view holder that respects the viewType
    // RecyclerView.ViewHolder ==> ObservationListHeaderViewHolder or ObservationListCardViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than Header gets a card holder that carries the current click
        // listener.
        return if (viewType == ViewType.Header.ordinal)
            ObservationListHeaderViewHolder.create(parent)
        else
            ObservationListCardViewHolderImpl.create(parent, onItemClicked)
    }



    // Bind values to appropriate views based on viewType
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the holder class instead of the view type; a holder of neither class is
        // left unbound.
        when (holder) {

            is ObservationListHeaderViewHolder -> {
                holder.bind(_observationListDatasource.getHeaderAt(position))
            }

            is ObservationListCardViewHolder -> {
                val currentObservation = _observationListDatasource.getObservationAt(position)
                val viewModel: ObservationListCardViewModel =
                    ObservationListCardViewModel(
                        currentObservation,
                        context,
                        configurationActionPlans
                    )

                holder.bind(viewModel)
            }
        }
    }

}
