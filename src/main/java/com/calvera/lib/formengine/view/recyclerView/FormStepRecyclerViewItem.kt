package com.calvera.lib.formengine.view.recyclerView

import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher

interface FormStepRecyclerViewItem {
    /**
     * Get the viewType for this item.
     */
    val viewType: ViewHolderType

    val hash: String

    var tag: Int?

    /**
     * Bind the view holder given as parameter using the viewHolderDefinition.
     */
    fun configure(viewHolder: RecyclerView.ViewHolder?, hasExtraPadding: Boolean = false,
                  pickerLauncher: PickerLauncher? = null, filter: String? = null,
                  isFocusRequested: Boolean = false)

    val viewHolderDefinition: ViewHolderDefinition?

    /**
     * Returns whether the model is visible given input filter text or not.
     */
    fun isVisible(filter: String?) : Boolean = true
}
