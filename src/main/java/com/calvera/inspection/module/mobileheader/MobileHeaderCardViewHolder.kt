/*
 * Inflates a mobile header list item, shows a view model's status text with its status drawable,
 * and forwards taps on the item's layout to an optional listener. Callers build a holder with
 * create and then call bind for each view model; bind reads only the view model and the listener
 * given at construction.
 */
package com.calvera.inspection.module.mobileheader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvera.inspection.utils.OnOneClickListener

/**
 * This class is used to create and bind a Mobile Header card view to a ViewModel
 */
class MobileHeaderCardViewHolder(private val mobileHeaderCardView: View, private val listener: OnClickListener?): RecyclerView.ViewHolder(mobileHeaderCardView) {

    interface OnClickListener {
        fun onMobileHeaderClick()
    }

    companion object {
        /**
         * The item is inflated with attachToRoot false because the RecyclerView attaches the
         * holder's view itself.
         */
        fun create(parent: ViewGroup, listener: OnClickListener? = null): MobileHeaderCardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val mobileHeaderView = layoutInflater.inflate(com.calvera.inspection.R.layout.item_mobile_header, parent, false)
            return MobileHeaderCardViewHolder(mobileHeaderView, listener)
        }
    }

    fun bind(viewModel: MobileHeaderViewModel) {
        mobileHeaderCardView.findViewById<TextView>(com.calvera.inspection.R.id.item_mobile_header_status).text = viewModel.status
        // The drawable goes on the start side, which follows layout direction, at its intrinsic
        // size; the other three sides are cleared.
        mobileHeaderCardView.findViewById<TextView>(com.calvera.inspection.R.id.item_mobile_header_status)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(viewModel.statusDrawable,
                        null, null, null)

        // Each bind installs a new click listener, so a recycled holder keeps only one; with a
        // null listener a tap does nothing.
        mobileHeaderCardView.findViewById<LinearLayout>(com.calvera.inspection.R.id.item_mobile_header_layout).setOnClickListener(object : OnOneClickListener() {
            override fun onOneClick(v: View) {
                listener?.onMobileHeaderClick()
            }
        })
    }
}
