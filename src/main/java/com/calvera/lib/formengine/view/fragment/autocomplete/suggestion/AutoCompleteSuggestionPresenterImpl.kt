/*
 * Drives a suggestion screen: preselected values that lack a search id are reconciled through an
 * AutoCompleteReconciler, and the returned suggestion items are shown so the user can confirm a
 * value for each one. onCreate must run first, because it sets the context, form data, request
 * handler and reconciler callback that every later call reads. configureView then either redraws
 * restored items or shows a progress dialog and starts reconciliation, whose listener stores the
 * items and refreshes the view. User actions change the shared suggestionsItems list, and the
 * picker activity returns through onActivityResult to selectedItemPosition. onValidateChanges
 * merges the confirmed values and launches the final picker, whose result closes the parent view.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.calvera.lib.formengine.model.autocomplete.AutoCompleteViewData
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompletePickerActivity
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompleteViewProvider
import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier.AutoCompleteReconciler
import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier.AutoCompleteReconcilerData
import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier.AutoCompleteReconcilerImpl
import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier.AutoCompleteReconcilerListener

/**
 * A reconciler passed in here is kept; when it is null, onCreate builds an
 * AutoCompleteReconcilerImpl from the arguments bundle.
 */
class AutoCompleteSuggestionPresenterImpl(private val suggestionView: AutoCompleteSuggestionView? = null, private val childViewListener: AutoCompleteChildViewListener?, private var reconcilier: AutoCompleteReconciler? = null) : AutoCompleteSuggestionPresenter {

    companion object {

        val TAG: String = AutoCompleteSuggestionPresenterImpl::class.java.simpleName
        /**
         * The two request codes must differ, because onActivityResult tells the item picker's
         * result from the final confirmation's result only by this code.
         */
        const val SUGGESTION_PICKER_REQUEST_CODE = 4242
        const val SUGGESTION_END_REQUEST_CODE = 4243

        const val SUGGESTION_ITEMS_KEY = "SUGGESTION_ITEMS_KEY"
        const val SELECTED_ITEM_POSITION_KEY = "SELECTED_ITEM_POSITION_KEY"
    }

    /**
     * Both lateinit fields are set in onCreate, so calling any method that reads them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var data: AutoCompleteViewData

    private var networkRequestHandler: FormNetworkRequestHandler? = null

    /**
     * Null means not loaded yet, which makes configureView start reconciliation; an empty list
     * means loaded with no suggestions.
     */
    private var suggestionsItems: ArrayList<AutoCompleteSuggestionItem>? = null
    /**
     * Index into suggestionsItems of the item whose picker is open, read back by updateItemValue
     * when the picker returns.
     */
    private var selectedItemPosition: Int? = null
    private var isDoneButtonEnabled: Boolean = false

    private val reconcilierListener = object : AutoCompleteReconcilerListener {
        override fun onSuccess(values: List<AutoCompleteSuggestionItem>) {
            // The values are copied into a mutable ArrayList because onItemRemoved and
            // updateItemValue change it in place.
            this@AutoCompleteSuggestionPresenterImpl.suggestionsItems = ArrayList(values)
            suggestionView?.dismissSynchronisationDialog()
            suggestionView?.updateSuggestionsItems(this@AutoCompleteSuggestionPresenterImpl.suggestionsItems
                    ?: arrayListOf(), getHeaderVisibility(), getNoResultsVisibility())
        }

        override fun onFailure(error: String?) {
            suggestionView?.dismissSynchronisationDialog()
            Log.e(TAG, "An error occurred during reconciliation: $error")
            // After a failure, the validate button is shown only when there were preselected
            // values and no items were loaded.
            updateView(data.preselectedValues.isNotEmpty() && suggestionsItems.isNullOrEmpty())
        }

        override fun onStepChanged(step: Int) {
            val progressMessage = step
            // The step is shown against the number of values sent for reconciliation, for example
            // step 2 of 5.
            suggestionView?.updateDialogProgress(progressMessage, getItemsToValidate().size)
        }
    }

    override fun configureView() {
        childViewListener?.hideProgressBarRequested()
        if (suggestionsItems != null) {
            // For example, with no items loaded and two preselected values, the button is enabled
            // even though allValuesValidated returns false for an empty list.
            val toggleDoneButton = (allValuesValidated() || (data.preselectedValues.isNotEmpty() && suggestionsItems?.isEmpty() == true))
            updateView(toggleDoneButton)
        } else {
            suggestionView?.showSynchronisationDialog()
            reconcilier?.perform()
        }
    }

    override fun isDoneButtonEnabled(): Boolean {
        return isDoneButtonEnabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        val results = intent?.getParcelableArrayListExtra<ItemPickerValue>("SELECTED_RESULTS_KEY")
                ?: arrayListOf()

        when {
            // The item picker runs in single-choice mode, so any result count other than one, such
            // as an empty list after a cancel, changes nothing.
            requestCode == SUGGESTION_PICKER_REQUEST_CODE && results.size == 1 -> {
                val result = results.first()
                updateItemValue(result)
                childViewListener?.onValuesChanged()
            }
            // The parent view is closed after the final picker whatever its result code; chosen
            // values are only passed on when the result is RESULT_OK.
            requestCode == SUGGESTION_END_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    childViewListener?.chosenValuesChanged(results)
                    childViewListener?.onValuesChanged()
                }
                childViewListener?.closeParentViewRequested()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?) {
        // Throws Error rather than an Exception, so ordinary catch (e: Exception) blocks will not
        // stop it.
        context = suggestionView?.viewContext
                ?: throw Error("$TAG - View context must not be null to configure the view")

        if (arguments != null) {
            networkRequestHandler = arguments.getParcelable<FormNetworkRequestHandler>("AUTOCOMPLETE_NETWORK_REQUEST_KEY")
                    ?: throw Error("$TAG - networkRequestHandler should not be null")
            data = arguments.getParcelable<AutoCompleteViewData>("FORM_CONTEXT_KEY")
                    ?: throw Error("$TAG - data should not be null")

            // With a null savedInstanceState both fields stay null, so configureView runs
            // reconciliation again; Bundle.getInt returns 0 when the key was never saved.
            suggestionsItems = savedInstanceState?.getParcelableArrayList(SUGGESTION_ITEMS_KEY)
            selectedItemPosition = savedInstanceState?.getInt(SELECTED_ITEM_POSITION_KEY)

            // Only preselected values without a searchId are sent for reconciliation.
            val autoCompleteReconcilerData = AutoCompleteReconcilerData(context = context, fieldXmlInfo = data.fieldXmlInfo, pageXlmPath = data.pageXlmPath, itemsToValidate = getItemsToValidate(), formContext = data.formContext, inputMode = data.inputMode, recordId = data.recordId)
            if (reconcilier == null)
                reconcilier = AutoCompleteReconcilerImpl(autoCompleteReconcilerData, networkRequestHandler)
            // The callback is set on an injected reconciler too, so its results always reach this
            // presenter.
            reconcilier?.callback = reconcilierListener
        } else {
            throw Error("$TAG - networkRequestHandler should not be null")
        }
    }

    override fun onDestroy() {
        // Detaching the callback keeps a reconciliation that finishes after destruction from
        // calling into a dead view.
        reconcilier?.callback = null
    }

    override fun onItemRemoved(item: AutoCompleteSuggestionItem) {
        suggestionsItems?.remove(item)
        // Removing the last item enables the button, because nothing is left to validate.
        val toggleDoneButton = (suggestionsItems.isNullOrEmpty() || allValuesValidated())
        updateView(toggleDoneButton)
        childViewListener?.onValuesChanged()
    }

    override fun onNewValueSelected(item: AutoCompleteSuggestionItem, value: ItemPickerValue) {
        item.selectedValue = value
        updateView(allValuesValidated())
        childViewListener?.onValuesChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(SUGGESTION_ITEMS_KEY, suggestionsItems)
        selectedItemPosition?.let { outState.putInt(SELECTED_ITEM_POSITION_KEY, it) }
        suggestionView?.dismissSynchronisationDialog()
    }

    override fun onValidateChanges() {
        // Preselected values that already have an id, plus the values chosen among the suggestions, without duplicates
        val valuesToConfirm = ArrayList(data.preselectedValues.filter { it.searchId != null }.toMutableList()
            .apply {
                // distinctBy keeps the first occurrence, so a preselected value wins over a
                // suggestion choice with the same searchId and searchTitle pair.
                addAll(suggestionsItems?.mapNotNull { it.selectedValue }
                        ?: emptyList())
            }.distinctBy { Pair(it.searchId, it.searchTitle) })

        // Listeners are told about the merged values before the final picker opens; its result is
        // handled under SUGGESTION_END_REQUEST_CODE.
        childViewListener?.chosenValuesChanged(valuesToConfirm)

        launchActivity(SUGGESTION_END_REQUEST_CODE, valuesToConfirm, data.isMultiChoiceMode)
    }

    override fun onValueRemoved(suggestionItem: AutoCompleteSuggestionItem) {
        suggestionItem.selectedValue = null
        updateView(allValuesValidated())
        childViewListener?.onValuesChanged()
    }

    override fun onViewMoreClicked(itemPosition: Int, itemSelectedValue: ItemPickerValue?) {
        selectedItemPosition = itemPosition
        val alreadySelectedValue = if (itemSelectedValue != null) arrayListOf(itemSelectedValue) else null

        launchActivity(SUGGESTION_PICKER_REQUEST_CODE, alreadySelectedValue, false)
    }

    override fun setDoneButtonEnabled(isDoneButtonEnabled: Boolean) {
        this.isDoneButtonEnabled = isDoneButtonEnabled
    }

    private fun allValuesValidated(): Boolean {
        // A null or empty list counts as not validated, so this alone never enables the button
        // when there are no items.
        return if (suggestionsItems.isNullOrEmpty()) false else suggestionsItems?.all { it.selectedValue != null }
                ?: false
    }

    private fun getHeaderVisibility(): Int {
        return if (suggestionsItems.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun getItemsToValidate(): List<ItemPickerValue> {
        // This is the complement of the searchId filter in onValidateChanges: values with an id
        // skip reconciliation and go straight to confirmation.
        return data.preselectedValues.filter { it.searchId == null }
    }

    private fun getNoResultsVisibility(): Int {
        return if (suggestionsItems.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun launchActivity(requestCode: Int, results: ArrayList<ItemPickerValue>?, isMultiChoiceMode: Boolean) {

        val intent = Intent(context, AutoCompletePickerActivity::class.java)
        intent.putExtra("PICKER_MODE", AutoCompleteViewProvider.PickerMode.ONLINE)
        // formContext is copied into a HashMap so the extra goes in as a Serializable.
        intent.putExtra("FORM_CONTEXT_KEY", HashMap(data.formContext))
        intent.putExtra("AUTOCOMPLETE_NETWORK_REQUEST_KEY", networkRequestHandler)
        intent.putExtra("IS_MULTI_CHOICE_MODE_KEY", isMultiChoiceMode)
        intent.putExtra("AUTOCOMPLETE_XMLINFO_KEY", data.fieldXmlInfo)
        intent.putExtra("PAGE_XML_PATH_KEY", data.pageXlmPath)
        intent.putParcelableArrayListExtra("SELECTED_RESULTS_KEY", results)
        intent.putExtra("ITEM_PICKER_CALLER_IDENTIFIER", data.fieldId)
        intent.putExtra("FIELD_TITLE", data.fieldName)

        suggestionView?.launchActivity(intent, requestCode)
    }

    private fun updateItemValue(value: ItemPickerValue) {
        // getOrNull turns an out-of-range position into a null item, so the method then only
        // refreshes the view.
        val item = selectedItemPosition?.let { suggestionsItems?.getOrNull(it) }
        item?.selectedValue = value

        // The last index is taken before the list changes; for three suggestions it is 2, so a new
        // value removes index 2 and is put in front, which keeps the size at three.
        val thirdElementPosition = item?.suggestions?.size?.minus(1)

        item?.suggestions?.apply {
            when {
                // A value already present is moved to the front and no other suggestion is
                // dropped.
                any { it.searchId == value.searchId && it.searchTitle == value.searchTitle } -> {
                    removeAll { it.searchId == value.searchId && it.searchTitle == value.searchTitle }
                    add(0, value)
                }
                else -> {
                    thirdElementPosition?.takeIf { it >= 0 }?.let { removeAt(it) }
                    add(0, value)
                }
            }
        }

        // The validate button follows only whether every item has a value, unlike the
        // preselected-value case checked in configureView.
        suggestionView?.toggleValidateButton(allValuesValidated())
        suggestionView?.updateSuggestionsItems(suggestionsItems
                ?: arrayListOf(), getHeaderVisibility(), getNoResultsVisibility())
    }

    private fun updateView(showValidationButton: Boolean) {
        // Both visibilities come from the same list: the header is shown and the no-results view
        // hidden exactly when there are items.
        suggestionView?.toggleValidateButton(showValidationButton)
        suggestionView?.updateSuggestionsItems(suggestionsItems
                ?: arrayListOf(), getHeaderVisibility(), getNoResultsVisibility())
    }
}
