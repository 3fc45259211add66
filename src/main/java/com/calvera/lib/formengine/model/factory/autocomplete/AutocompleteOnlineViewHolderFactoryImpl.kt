/*
 * Builds the view holder for one row of an online autocomplete list. Item rows receive the
 * selection listener. Footer rows receive the two flags that control the loading-progress and
 * loading-error display.
 */
package com.calvera.lib.formengine.model.factory.autocomplete

import android.view.ViewGroup

import com.calvera.lib.formengine.enums.viewHolder.AutocompleteOnlineViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.AutocompleteOnlineViewHolderType.FOOTER
import com.calvera.lib.formengine.enums.viewHolder.AutocompleteOnlineViewHolderType.ITEM
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.SelectionPickerListener
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineFooterViewHolder
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineItemViewHolder
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineViewHolder

class AutocompleteOnlineViewHolderFactoryImpl : AutocompleteOnlineViewHolderFactory {
    /**
     * An override cannot redeclare default values, so the null default for the listener comes from
     * the interface.
     */
    override fun createViewHolderFor(
        type: AutocompleteOnlineViewHolderType,
        shouldDisplayLoadingProgressFooter: Boolean,
        shouldDisplayLoadingErrorFooter: Boolean,
        parent: ViewGroup,
        selectionPickerListener : SelectionPickerListener?
    ): AutoCompleteOnlineViewHolder {
        return when (type) {
            // Item rows ignore both footer flags, and the listener passed here may be null.
            ITEM -> AutoCompleteOnlineItemViewHolder.createInstance(
                parent,
                selectionPickerListener
            )

            // Footer rows ignore the listener, so passing one with FOOTER has no effect.
            FOOTER -> AutoCompleteOnlineFooterViewHolder.createFooterInstance(
                parent,
                shouldDisplayLoadingProgressFooter,
                shouldDisplayLoadingErrorFooter
            )
        }
    }
}
