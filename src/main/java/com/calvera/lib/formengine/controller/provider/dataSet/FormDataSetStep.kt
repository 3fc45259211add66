/*
 * Contract for a form step built from sections: update() rebuilds the flat list of displayable
 * items, applyFilter() narrows it, and the position accessors and notifyDataChanged() work on the
 * filtered result.
 */
package com.calvera.lib.formengine.controller.provider.dataSet

import androidx.recyclerview.widget.DiffUtil
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.recyclerView.FormStepRecyclerViewItem

interface FormDataSetStep  {

    var activeSections: MutableList<FormDataSetSection>
    var hasExtraPadding: Boolean
    var viewHolderTypes: MutableMap<Int, ViewHolderDefinition>
    var displayableItems: List<FormStepRecyclerViewItem>
    var activeViewTypes: List<ViewHolderType>
    /**
     * The filter most recently applied; in FormDataSetStepImpl, null leaves the items unfiltered.
     */
    val filter: String?
    var fieldsUpdatesListener: ((diff: DiffUtil.DiffResult) -> Unit)?

    fun allFields() : List<FormFieldController>
    fun applyFilter(filter: String?)
    fun displayableElementAt(position: Int) : FormStepRecyclerViewItem?
    fun notifyDataChanged()
    fun numberOfDisplayableItems() : Int
    fun update()
}
