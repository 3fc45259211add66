/*
 * Base view holder for a form field row: a shared frame with name, icon, required tag, info, error
 * message and separator, plus a content area filled from the view model's layout. bind inflates
 * the content and wires the model's change callbacks, while assigning viewModel (through update)
 * draws everything. The callbacks read colors and visibilities from the viewModel property, so
 * update should be called with the same model that was bound.
 */
package com.calvera.lib.formengine.view.viewHolder.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.view.separator.FormFieldSeparator
import com.calvera.lib.formengine.viewModel.FormFieldElementViewModel

abstract class BaseFormFieldViewHolder<T : FormFieldElementViewModel>(contentView: View) : RecyclerView.ViewHolder(contentView) {

    // views
    private val name: TextView? = contentView.findViewById(R.id.item_base_form_field_name)
    /**
     * Every view lookup is nullable, so a layout may leave out any part of the frame and the
     * matching updates are simply skipped.
     */
    private val icon: ImageView? = contentView.findViewById(R.id.item_base_form_field_icon)
    private val errorMessage: TextView? = contentView.findViewById(R.id.item_base_form_field_error_message)
    private val fieldInfo: TextView? = contentView.findViewById(R.id.item_base_form_field_info)
    val requiredTag: TextView? = contentView.findViewById(R.id.item_base_form_field_required_tag)
    private val separator: FormFieldSeparator? = contentView.findViewById(R.id.item_base_form_field_separator)
    private val content: ViewGroup? = contentView.findViewById<FrameLayout>(R.id.item_base_form_field_content)
    fun getContent(): ViewGroup? { return content }

    open fun bind(viewModel: T, isFocusRequested: Boolean = false) {
        // init content
        content?.run {
            // Holders are reused by RecyclerView, so the content layout is inflated only on the
            // first bind; later binds keep the existing children even if contentLayoutId differs.
            if (this.childCount == 0) {
                val layoutId = viewModel.contentLayoutId
                LayoutInflater.from(this.context).inflate(layoutId, this, true)
            }
            val contentGroup = this
            // A non-null tag is set on both the row and the content group; a null tag leaves
            // whatever tag an earlier bind set.
            viewModel.tag?.run {
                itemView.setTag(this)
                this@run.let { contentGroup.setTag(it) }
            }
        }

        viewModel.onInfoChanged = {
            fieldInfo?.apply {
                text = it
            }
            this.viewModel?.infoColor?.let {
                fieldInfo?.apply {
                    setTextColor(it)
                }
            }
            fieldInfo?.apply {
                // Falls back to the current visibility when the model gives none.
                visibility = this@BaseFormFieldViewHolder.viewModel?.infoVisibility
                        ?: visibility
            }
        }

        viewModel.onErrorMessageChanged = {
            errorMessage?.apply {
                text = it
            }

            updateErrorState()
        }
    }

    var viewModel: T? = null
        set(value) {
            // Every assignment, including through update, redraws the whole row.
            field = value
            updateView()
        }

    fun update(viewModel: T) {
        this.viewModel = viewModel
    }

    open fun updateView() {
        name?.apply {
            text = viewModel?.name
        }
        errorMessage?.apply {
            text = viewModel?.errorMessage
        }

        fieldInfo?.apply {
            text = viewModel?.info
        }

        viewModel?.apply {
            icon?.apply {
                visibility = iconVisibility
            }
        }

        viewModel?.apply {
            iconResourceId?.let {
                icon?.setImageResource(it)
            }
        }

        viewModel?.apply {
            requiredTag?.apply {
                visibility = requiredTagVisibility
            }
        }

        updateErrorState()
    }

    /**
     * Called from both updateView and the error callback. Each attribute is applied only when the
     * model supplies it; a null value leaves the view as it was, including state left by a
     * previously bound model.
     */
    private fun updateErrorState() {
        viewModel?.apply {
            nameColor?.let {
                this@BaseFormFieldViewHolder.name?.apply {
                    setTextColor(it)
                }
            }
        }

        viewModel?.apply {
            errorMessageVisibility?.apply {
                this@BaseFormFieldViewHolder.errorMessage?.visibility = this
            }
        }

        viewModel?.apply {
            iconVisibility?.apply {
                icon?.visibility = this
            }
        }

        viewModel?.apply {
            iconResourceId?.let {
                icon?.setImageResource(it)
            }
        }

        viewModel?.apply {
            infoVisibility?.apply {
                fieldInfo?.visibility = this
            }
        }

        viewModel?.apply {
            infoColor?.let {
                fieldInfo?.setTextColor(it)
            }
        }

        viewModel?.apply {
            errorColor?.let {
                this@BaseFormFieldViewHolder.errorMessage?.setTextColor(it)
            }
        }

        viewModel?.run {
            separatorMode?.let { separator?.mode = it }
        }
    }
}
