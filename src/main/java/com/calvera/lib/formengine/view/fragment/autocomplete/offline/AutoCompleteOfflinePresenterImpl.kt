/*
 * Keeps the values the user types, which carry no search id, and shows each one as a removable
 * chip in the view's flexbox, telling the child view listener whenever the list changes. onCreate
 * must run first: it sets the context and the list, which are read later by configureView,
 * addNewValue and chip deletion. Text typed into the field arrives through onKeyboardDoneClick and
 * goes to addNewValue. In single-choice mode each new value replaces both the list and the chips.
 * onSaveInstanceState writes the list under the key that onCreate checks first.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.offline

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.chipView.ChipViewType
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactory
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactoryImpl
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip

class AutoCompleteOfflinePresenterImpl(
    private val autocompleteView: AutoCompleteOfflineView? = null,
    private val childViewListener: AutoCompleteChildViewListener?,
    private val chipViewFactory: ChipViewFactory = ChipViewFactoryImpl()
) : AutoCompleteOfflinePresenter {

    private var isMultiChoiceMode: Boolean = false
    private lateinit var selectedValues: ArrayList<ItemPickerValue>
    private lateinit var context: Context

    companion object {
        val TAG: String = AutoCompleteOfflinePresenterImpl::class.java.simpleName
    }

    override fun addNewValue(value: String) {
        // Blank or whitespace-only input is dropped, so "  " adds no chip and triggers no listener
        // call.
        if (value.trim().isEmpty()) return

        // A null search id marks the value as typed here, and configureView later uses that to
        // choose the offline chip type.
        val searchResult = ItemPickerValue(null, value)

        // Clearing the list and the chips together keeps them in step, so at most one value
        // remains in single-choice mode.
        if (!isMultiChoiceMode) {
            selectedValues.clear()
            autocompleteView?.selectedValuesView?.removeAllViews()
        }

        selectedValues.add(searchResult)
        childViewListener?.chosenValuesChanged(selectedValues)
        addChip(searchResult)
        autocompleteView?.scrollDown()
        autocompleteView?.hideNetworkStateIcon()
    }

    override fun configureView() {
        for (result in selectedValues) {
            // Values that have a search id were chosen online, so they get the online chip type.
            if (result.searchId == null) {
                addChip(result)
            } else {
                addChip(result, ChipViewType.ON_LINE_CHOSEN_RECORD)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?) {
        // This throws before the bundles are read if the view or its context is missing.
        val viewContext = autocompleteView?.viewContext
                ?: throw Error("AutoCompleteOfflinePresenter - View context must not be null to configure the view")

        // Saved state takes precedence over the values passed in the arguments
        selectedValues = savedInstanceState?.getParcelableArrayList<ItemPickerValue>("SELECTED_VALUES_KEY")
                ?: arguments?.getParcelableArrayList<ItemPickerValue>("SELECTED_RESULTS_KEY")?.let { ArrayList(it) }
                ?: arrayListOf()

        // A null arguments bundle gives false, and so does a missing key, because getBoolean
        // returns false.
        isMultiChoiceMode = arguments?.getBoolean("IS_MULTI_CHOICE_MODE_KEY") ?: false

        context = viewContext
    }

    override fun onKeyboardDoneClick(keyCode: Int, event: KeyEvent, inputField: EditText): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter is handled only on ACTION_DOWN, so one press adds the value once and not again
            // on key up.
            addNewValue(inputField.text.toString())
            inputField.text.clear()
        }
        // Returning false leaves the key event unconsumed.
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("SELECTED_VALUES_KEY", selectedValues)
    }

    /**
     * Each chip owns one listener that holds its item; remove drops the first element equal to it,
     * and then the clicked chip view is taken out of the layout.
     */
    inner class DeleteChipListener(private val item: Searchable) : View.OnClickListener {

        override fun onClick(chip: View) {
            selectedValues.remove(item)

            childViewListener?.chosenValuesChanged(selectedValues)

            autocompleteView?.selectedValuesView?.removeView(chip)
        }
    }

    private fun addChip(searchResult: Searchable,
                        type: ChipViewType = ChipViewType.OFF_LINE_CHOSEN_RECORD) {

        // This uses the context set in onCreate, so calling it earlier fails on the uninitialized
        // lateinit.
        val chip: Chip =
                chipViewFactory.create(searchResult.searchTitle, context, type)
        chip.setOnCloseIconClickListener(DeleteChipListener(searchResult))

        autocompleteView?.selectedValuesView?.addView(chip, getChipViewParams())
    }

    private fun getChipViewParams(): FlexboxLayout.LayoutParams =
            FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Each chip gets a large left margin, which falls back to 0 when the view or its
                // context is missing.
                val spacingLarge: Int? = autocompleteView?.viewContext?.resources?.getDimensionPixelOffset(R.dimen.spacing_large)
                setMargins(spacingLarge ?: 0, 0, 0, 0)
            }
}
