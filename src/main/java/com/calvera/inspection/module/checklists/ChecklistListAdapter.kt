/*
 * Feeds a RecyclerView from a ChecklistsListDataViewModel and can place a mobile-header card in
 * the first row, ahead of the checklist cards. getItemViewType picks the row kind.
 * onCreateViewHolder builds the matching holder with the click listener current at that moment.
 * onBindViewHolder turns the data model's entry into a card model. Listeners should be set before
 * holders are created, because each holder keeps the listener it was built with.
 */
package com.calvera.inspection.module.checklists

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.module.mobileheader.MobileHeaderCardViewHolder
import com.calvera.inspection.module.mobileheader.MobileHeaderViewModel

class ChecklistListAdapter(private val context : Context) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var checklistsListDataViewModel : ChecklistsListDataViewModel? = null
        set(value) {
            // A null assignment is ignored, so the previous data stays and no refresh is
            // triggered. Any non-null value redraws the whole list.
            if (value != null) {
                field = value
                notifyDataSetChanged()
            }
        }

    var onListItemClickListener: ChecklistListCardViewHolder.OnClickListener? = null
    var onMobileHeaderClickListener: MobileHeaderCardViewHolder.OnClickListener? = null

    private companion object {
        const val MOBILE_HEADER = 0
        const val CHECKLIST = 1
    }

    override fun getItemCount(): Int {
        return checklistsListDataViewModel?.elementsCount ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only while the data model marks it active. Every
        // other position is a checklist card.
        return if (checklistsListDataViewModel?.isMobileHeaderActive == true && position == 0) {
            MOBILE_HEADER
        } else CHECKLIST
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChecklistListCardViewHolder) {
            checklistsListDataViewModel?.let {  viewModel ->
                if (viewModel.elementsCount > position) {
                    // getElement shifts the index by one when the header is active. For example,
                    // with the header and 3 checklists, elementsCount is 4 and position 2 maps to
                    // checklistList[1].
                    val checklist = viewModel.getElement(position)
                    val observationsNumber = viewModel.getElementObservation(position)
                    // If either value is missing, the holder is not bound and keeps whatever it
                    // showed last.
                    if (checklist != null && observationsNumber != null) {
                        holder.bind(ChecklistListCardViewModel(checklist = checklist,
                                observationsNumber = observationsNumber))
                    }
                }
            }
        } else if (holder is MobileHeaderCardViewHolder) {
            checklistsListDataViewModel?.let { viewModel ->
                holder.bind(MobileHeaderViewModel(context, viewModel.nbFieldToReview, viewModel.isSeen))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return when (viewType) {
            MOBILE_HEADER -> MobileHeaderCardViewHolder.create(parent, onMobileHeaderClickListener)
            else -> ChecklistListCardViewHolder.create(parent, onListItemClickListener)
        }
    }
}
