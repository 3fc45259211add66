/*
 * Renders a read-only form field as a RecyclerView row. The four child views are looked up once,
 * when the holder is created. bind assigns the view model, and the private setter then calls
 * updateView right away. updateView writes the name, the value and the info message, and tints the
 * name, the message and the lock icon with the model's color.
 */
package com.calvera.lib.formengine.view.viewHolder.form.readonly

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel

class ReadOnlyFieldViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

    var viewModel: ReadOnlyFieldViewModel? = null
        /**
         * The setter is private, so bind is the only way in from outside and every assignment
         * redraws the row.
         */
        private set(value) {
            field = value
            updateView()
        }

    private val fieldName = contentView.findViewById<TextView>(R.id.item_form_field_name)
    private val valueTextView = contentView.findViewById<TextView>(R.id.item_form_field_value)
    private val messageTextView = contentView.findViewById<TextView>(R.id.item_form_field_message)
    private val lockIcon = contentView.findViewById<ImageView>(R.id.item_form_field_message_icon)

    private fun updateView() {
        viewModel?.let { viewModel ->
            fieldName?.text = viewModel.fieldName
            valueTextView?.text = viewModel.getValue(itemView.context)
            // infoMessageId is a string resource id, so it is resolved through the item's context.
            messageTextView?.text = itemView.context.getString(viewModel.infoMessageId)

            // viewModel.color is a color resource id, so each use resolves it to a color int
            // through ContextCompat.
            fieldName?.setTextColor(ContextCompat.getColor(itemView.context, viewModel.color))
            messageTextView?.setTextColor(ContextCompat.getColor(itemView.context, viewModel.color))
            // SRC_IN keeps the icon's shape and alpha but replaces its pixels with the resolved
            // color.
            lockIcon?.let { icon ->
                icon.setColorFilter(
                    ContextCompat.getColor(
                        icon.context,
                        viewModel.color
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    fun bind(viewModel: ReadOnlyFieldViewModel) {
        this.viewModel = viewModel
    }
}
