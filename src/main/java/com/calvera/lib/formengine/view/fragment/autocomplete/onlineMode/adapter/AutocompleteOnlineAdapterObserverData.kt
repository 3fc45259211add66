package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter

import android.content.Context
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactory
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactoryImpl
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.SelectionPickerListener
import com.google.android.flexbox.FlexboxLayout

/**
 * Initializer data required by an online autocomplete adapter observer.
 */
data class AutocompleteOnlineAdapterObserverData(
    val flowLayout: FlexboxLayout,
    val adapter: AutoCompleteOnlineAdapter,
    val selectionPickerListener: SelectionPickerListener,
    val context: Context,
    val isMultiChoiceMode: Boolean,
    val chipViewFactory: ChipViewFactory = ChipViewFactoryImpl()
)
