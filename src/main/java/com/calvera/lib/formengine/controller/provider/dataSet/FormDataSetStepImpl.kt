/*
 * Flattens a step's sections into the item list a RecyclerView shows and tracks how that list
 * changes. update() refreshes every section, collects headers and active elements into
 * displayableItems, then reapplies the current filter. Assigning the filtered list computes a
 * DiffUtil result against the previous one, which notifyDataChanged() hands to
 * fieldsUpdatesListener. Counts and position lookups read only the filtered list.
 */
package com.calvera.lib.formengine.controller.provider.dataSet

import androidx.recyclerview.widget.DiffUtil
import com.calvera.lib.formengine.controller.formDiff.FormStepDiffUtil
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formSectionController.FormSectionController
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.recyclerView.FormStepRecyclerViewItem

class FormDataSetStepImpl(private val sections: List<FormDataSetSection> = listOf(),
                          override var fieldsUpdatesListener: ((diff: DiffUtil.DiffResult) -> Unit)? = null) :
    FormDataSetStep {
    /**
     * Latest diff between the previous and new filtered lists; null until the filtered list has
     * been assigned once.
     */
    private var diffResult: DiffUtil.DiffResult? = null

    override var filter: String? = null
    override var hasExtraPadding: Boolean = false
    override var activeSections: MutableList<FormDataSetSection> = mutableListOf()
    override var viewHolderTypes: MutableMap<Int, ViewHolderDefinition> = mutableMapOf()
    override var activeViewTypes: List<ViewHolderType> = listOf()
    /**
     * Tag and hash of each item in the current filtered list, kept as the old side of the next
     * diff.
     */
    private var diffData: List<FormStepDiffUtil.DiffData> = listOf()
    override var displayableItems: List<FormStepRecyclerViewItem> = listOf()

    private var displayableItemsFiltered: List<FormStepRecyclerViewItem> = listOf()
        set(value) {
            val diffData = value.map {
                FormStepDiffUtil.DiffData(
                    it.tag,
                    it.hash
                )
            }
            // Every assignment, even of an identical list, runs a full diff; the old diffData must
            // be read here before it is overwritten on the next line.
            this.diffResult = DiffUtil.calculateDiff(FormStepDiffUtil(this.diffData, diffData))
            this.diffData = diffData
            field = value
        }


    /**
     * Includes the fields of every section, active or not, in section order.
     */
    override fun allFields(): List<FormFieldController> {
        val fields = mutableListOf<FormFieldController>()
        for (section in sections) {
            fields.addAll(section.fields)
        }
        return fields
    }

    override fun applyFilter(filter: String?) {
        this.filter = filter
        // A null filter shows displayableItems as they are; otherwise items are kept by isVisible,
        // and then headers left with nothing under them are removed.
        displayableItemsFiltered = filter?.let { _filter ->
            val values = displayableItems.toMutableList().filter { it.isVisible(_filter) }

            // Drop section headers that are not followed by any visible element
            values.filterIndexed { index: Int, display: FormStepRecyclerViewItem ->
                when (display) {
                    is FormSectionController -> {
                        // A header survives only if a non-header item follows it in the
                        // visibility-filtered list: for [S1, a, S2, S3, b], S2 is dropped while S1
                        // and S3 stay, and a header in last position is dropped too.
                        if (values.getOrNull(index + 1) == null || values[index + 1] is FormSectionController) {
                            return@filterIndexed false
                        } else {
                            return@filterIndexed true
                        }
                    }
                    else -> true
                }
            }
        } ?: displayableItems

    }

    override fun displayableElementAt(position: Int): FormStepRecyclerViewItem? {
        // Returns null for negative positions or those past the end of the filtered list.
        if (displayableItemsFiltered.size > position && position >= 0) {
            return displayableItemsFiltered[position]
        }
        return null
    }

    /**
     * Sends the diff from the latest filtered-list assignment; a second call sends the same diff
     * again.
     */
    override fun notifyDataChanged() {
        fieldsUpdatesListener?.let { fieldsUpdatesListener ->
            diffResult?.let { diff -> fieldsUpdatesListener(diff) }
        }
    }

    override fun numberOfDisplayableItems(): Int {
        return displayableItemsFiltered.size
    }

    override fun update() {
        var index = 0
        hasExtraPadding = false
        val allItems = mutableListOf<FormStepRecyclerViewItem>()
        val activeSections = mutableListOf<FormDataSetSection>()
        val formViewHolderTypes = mutableMapOf<Int, ViewHolderDefinition>()
        val formViewHolderViewTypes = mutableListOf<ViewHolderType>()

        for (section in sections) {
            section.update()
            if (section.isActive()) {
                if (!hasExtraPadding && section.hasExtraPadding) hasExtraPadding = true
                activeSections.add(section)
                section.sectionController?.let {
                    // A header is shown only when its controller has a view holder definition.
                    it.viewHolderDefinition?.let {
                        allItems.add(section.sectionController!!)
                        formViewHolderTypes[section.sectionController!!.viewType.value] = it
                        formViewHolderViewTypes.add(section.sectionController!!.viewType)
                    }
                }



                for (field in section.activeElements) {
                    field.viewHolderDefinition?.let {
                        // Copies the record's validity onto the field controller before the
                        // element is shown.
                        field.fieldController.isValid = field.fieldController.record.isValid
                        allItems.add(field)
                        // Tags run across all sections without restarting: two sections with two
                        // shown elements each get tags 0 to 3, and headers get no tag here.
                        field.tag = index++
                        formViewHolderTypes[field.viewType.value] = it
                        formViewHolderViewTypes.add(field.viewType)
                    }
                }
            }
        }

        this.activeSections = activeSections
        this.viewHolderTypes = formViewHolderTypes
        displayableItems = allItems
        activeViewTypes = formViewHolderViewTypes
        // displayableItems must be set first because applyFilter reads it; reapplying the stored
        // filter also produces the diff that notifyDataChanged sends.
        applyFilter(filter)
    }
}
