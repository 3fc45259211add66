/*
 * Declares what the form step list code reads from its data source: counts and lookups by
 * position, view holder types, filtering, error and field positions, and a listener for diff
 * results.
 */
package com.calvera.lib.formengine.controller.provider

import androidx.recyclerview.widget.DiffUtil
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.recyclerView.FormStepRecyclerViewItem

interface FormFieldsProvider {
    fun update()
    val positionFirstFieldOnError: Int?

    fun numberOfActiveElements(): Int

    fun activeElementAt(position: Int): FormStepRecyclerViewItem?

    fun activeViewHolderTypeAt(position: Int): ViewHolderType?

    val hasInvalidElements: Boolean

    fun viewHolderDefinitionFrom(viewType: Int): ViewHolderDefinition?

    fun notifyDataChanged()

    fun applyFilter(filter: String?)

    val filter: String?

    fun positionForFieldAt(xmlInfo: String): Int?

    val mustHaveExtraPadding: Boolean

    /**
     * Receives the DiffUtil result when the displayed items change.
     */
    var fieldsUpdatesListener: ((DiffUtil.DiffResult) -> Unit)?

    fun onErrorFieldsWithHelpMessage(): List<FormFieldController>
}
