/*
 * Shows one advanced link record as a title with a checkmark for selection and the record's click
 * handler.
 */
package com.calvera.lib.formengine.view.viewHolder.form.formAdvancedLink

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.viewModel.formAdvancedLink.AdvancedLinkRecordViewModel

class FormAdvancedLinkFieldRecordViewHolderImpl (private val contentView: View) : RecyclerView.ViewHolder(contentView), FormAdvancedLinkFieldRecordViewHolder {

    /**
     * Views are looked up on every bind without null checks, so the layout must contain checkmark
     * and title; the click listener is replaced each time, so a reused row never keeps an older
     * record's handler.
     */
    override fun bind (model : AdvancedLinkRecordViewModel) {
        contentView.findViewById<ImageView>(R.id.checkmark).visibility = if (model.isSelected) View.VISIBLE else View.GONE
        contentView.setOnClickListener(model.onClickListener)
        contentView.findViewById<TextView>(R.id.title).text = model.titleText
    }
}
