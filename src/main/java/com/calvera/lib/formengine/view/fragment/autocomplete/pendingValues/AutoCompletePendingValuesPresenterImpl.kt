package com.calvera.lib.formengine.view.fragment.autocomplete.pendingValues

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.chipView.ChipViewType
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteViewData
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactory
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactoryImpl
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.AutoCompleteSuggestionFragment
import com.google.android.flexbox.FlexboxLayout

/**
 *  Main business for Autocomplete Reconciliation View.
 *
 * @property autocompleteView: The instance to the AutocompleteReconciliationView
 * @property chipViewFactory: Provides creation for Chip views add to the selected items to the field.
 *
 *
 */
internal class AutoCompletePendingValuesPresenterImpl(
    private val autocompleteView: AutoCompletePendingValuesView? = null,
    private val childViewListener: AutoCompleteChildViewListener?,
    private val chipViewFactory: ChipViewFactory = ChipViewFactoryImpl()
) : AutoCompletePendingValuesPresenter {

    /**
     * Holds the arbitrary values used for the view.
     */
    companion object {
        val TAG: String = AutoCompletePendingValuesPresenterImpl::class.java.simpleName
    }

    private lateinit var context: Context
    private var networkRequestHandler: FormNetworkRequestHandler? = null
    private lateinit var data: AutoCompleteViewData

    /**
     * Adds the item as a chip to the offline selected values container.
     */
    private fun addOfflineChip(item: ItemPickerValue) {

        val chip = chipViewFactory.create(item.searchTitle, context, ChipViewType.OFF_LINE_CHOICE_RECORD)

        autocompleteView?.offlineSelectedValuesView?.addView(chip, getChipViewParams())
    }

    /**
     * Adds the item as a chip to the online selected values container.
     */
    private fun addOnlineChip(item: ItemPickerValue) {

        val chip = chipViewFactory.create(item.searchTitle, context, ChipViewType.ON_LINE_CHOICE_RECORD)

        autocompleteView?.onlineSelectedValuesView?.addView(chip, getChipViewParams())
    }

    /**
     * Gets configured layout params.
     */
    private fun getChipViewParams(): FlexboxLayout.LayoutParams {

        val params = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Only a right margin is set, to space chips along a line. It falls back to 0 when the
        // view has no context.
        val margin: Int = autocompleteView?.viewContext?.resources?.getDimensionPixelOffset(R.dimen.spacing_large) ?: 0
        params.setMargins(0, 0, margin, 0)

        return params
    }

    /**
     * Checks if some preselected values have no search id (offline values).
     */
    private fun isOfflineValuesRemaining(): Boolean {

        // A preselected value with a null searchId counts as offline; any other value is treated
        // as online.
        val size  = data.preselectedValues.count { it.searchId == null }

        return size > 0
    }

    /**
     * Configures layout.
     */
    override fun configureView() {

        // With no offline values, the offline container is hidden and the no-results label shown.
        // Online chips are still added below.
        if (!isOfflineValuesRemaining()) {
            autocompleteView?.hideOfflineContainer()
            autocompleteView?.showNoResultsLabel()
        }

        // Each preselected value becomes one chip, in list order, placed in the offline or online
        // container by its searchId. An empty list adds no chips.
        data.preselectedValues.let { values ->
            values.forEach { preselectedItem ->

                if(preselectedItem.searchId == null) {
                    addOfflineChip(preselectedItem)
                } else {
                    addOnlineChip(preselectedItem)
                }
            }
        }
    }

    /**
     * Initialises class data from the given arguments.
     */
    override fun onCreate(arguments: Bundle?) {

        // Must run before configureView, since the chip methods build chips with this context.
        context = autocompleteView?.viewContext
            ?: throw Error("$TAG - View context must not be null to configure the view")

        // Both parcelables are required. A null Bundle or a missing key throws, so data and
        // networkRequestHandler are always set once onCreate returns.
        arguments?.run {
            networkRequestHandler = this.getParcelable<FormNetworkRequestHandler>("AUTOCOMPLETE_NETWORK_REQUEST_KEY")
                ?: throw  Error("$TAG - networkRequestHandler should not be null")
            data = this.getParcelable<AutoCompleteViewData>("FORM_CONTEXT_KEY")
                ?: throw  Error("$TAG - data should not be null")
        }
            ?:
            throw  Error("$TAG - networkRequestHandler should not be null")
    }

    /**
     * Move from the current view to the next one (suggestions) using the parent view to push the new fragment.
     */
    override fun moveToSuggestionsView() {

        val fragment  = AutoCompleteSuggestionFragment()

        val bundle: Bundle = Bundle()
        // Same keys that onCreate reads, so the suggestion fragment receives the same data and
        // request handler.
        bundle.putParcelable("FORM_CONTEXT_KEY", data)
        bundle.putParcelable("AUTOCOMPLETE_NETWORK_REQUEST_KEY", networkRequestHandler)

        fragment.arguments = bundle
        childViewListener?.push(
            fragment,
            AutoCompleteSuggestionFragment.TAG
        )

    }
}
