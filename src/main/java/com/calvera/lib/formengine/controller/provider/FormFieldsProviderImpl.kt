/*
 * Adapts a FormDataSetStep to FormFieldsProvider by passing counts, lookups, filtering, updates
 * and change notifications on to the data set. Error positions and field positions are found by
 * scanning the data set's displayable items each time they are requested. The scan looks only at
 * items that are field element controllers with a field controller. The padding flag is fixed at
 * construction.
 */
package com.calvera.lib.formengine.controller.provider

import androidx.recyclerview.widget.DiffUtil
import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.controller.provider.dataSet.FormDataSetStep
import com.calvera.lib.formengine.controller.provider.dataSet.FormDataSetStepImpl
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.recyclerView.FormStepRecyclerViewItem

class FormFieldsProviderImpl(
    private var formDataSetStep: FormDataSetStep = FormDataSetStepImpl(),
    private var hasExtraPadding: Boolean = false
) : FormFieldsProvider {

    /**
     * The setter also hands the listener to the data set, so the data set's diff results reach it.
     * Setting null clears it there too.
     */
    override var fieldsUpdatesListener: ((DiffUtil.DiffResult) -> Unit)? = null
        set(value) {
            formDataSetStep.fieldsUpdatesListener = value

            field = value
        }

    override fun activeElementAt(position: Int): FormStepRecyclerViewItem? {
        return formDataSetStep.displayableElementAt(position)
    }

    override fun activeViewHolderTypeAt(position: Int): ViewHolderType? {
        // A position outside activeViewTypes gives null instead of throwing.
        return formDataSetStep.activeViewTypes.getOrNull(position)
    }

    override fun applyFilter(filter: String?) {
        formDataSetStep.applyFilter(filter)
    }

    override val filter: String?
        get() = formDataSetStep.filter

    /**
     * Runs the full scan in positionFirstFieldOnError again on every read.
     */
    override val hasInvalidElements: Boolean
        get() = positionFirstFieldOnError != null


    override val mustHaveExtraPadding: Boolean
        get() = hasExtraPadding

    /**
     * Returns the first displayable index whose field controller reports invalid. For example, the
     * items [non-field item, valid field, invalid field] give 2, and a list with no invalid fields
     * gives null.
     */
    override val positionFirstFieldOnError: Int?
        get() {
            formDataSetStep.displayableItems.forEachIndexed { position, item ->
                // items that are not field elements are skipped
                (item as? FormFieldElementController)?.let { itemController ->
                    itemController.fieldController?.let { controller ->
                        if (!controller.isValid) {
                            return position
                        }
                    }
                }
            }
            return null
        }

    override fun notifyDataChanged() {
        formDataSetStep.notifyDataChanged()
    }

    override fun numberOfActiveElements(): Int {
        return formDataSetStep.numberOfDisplayableItems()
    }

    override fun onErrorFieldsWithHelpMessage(): List<FormFieldController> {
        // Reads allFields() instead of displayableItems. It keeps only controllers whose record
        // needs review and that have a help message id.
        return formDataSetStep.allFields().filter {
            it.record.needsReview && it.helpMessageId != null
        }
    }

    override fun positionForFieldAt(xmlInfo: String): Int? {
        formDataSetStep.displayableItems.forEachIndexed { position, item ->
            val controller = ((item as? FormFieldElementController)?.fieldController)
            // A non-field item gives a null controller, which never equals the non-null xmlInfo,
            // so that item is skipped.
            if (controller?.field?.xmlInfo == xmlInfo) {
                return position
            }
        }

        return null
    }

    override fun update() {
        formDataSetStep.update()
    }

    override fun viewHolderDefinitionFrom(viewType: Int): ViewHolderDefinition? {
        return formDataSetStep.viewHolderTypes[viewType]
    }
}
