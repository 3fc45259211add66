/*
 * Shows a form section's name as a header row. update stores the section, and the private setter
 * copies its name into the title view.
 */
package com.calvera.lib.formengine.view.viewHolder.form.section

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.handler.formHandler.FormSection

class FormSectionViewHolder(private val contentView: View) : RecyclerView.ViewHolder(contentView) {

    var item: FormSection? = null
        private set(value) {
            field = value
            titleTextView?.text = value?.name
        }
    /**
     * The setter can only run after construction, so this view is already looked up by then.
     */
    private val titleTextView = contentView.findViewById<TextView>(R.id.section_title)

    fun update(item: FormSection) {
        this.item = item
    }
}
