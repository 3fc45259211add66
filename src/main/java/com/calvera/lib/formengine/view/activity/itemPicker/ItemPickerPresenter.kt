/*
 * Holds the picker state and decides what the ItemPickerView shows. attachView must come first,
 * because every view call is a safe call and does nothing while no view is attached. onCreate then
 * reads the intent and starts the asynchronous load. onSuccess keeps the loaded values, and each
 * later search wraps those same values, the selection and the query in a new ItemPickerData.
 * onItemClick toggles entries in selectedValues, and quit sends that list back through the view.
 */
package com.calvera.lib.formengine.view.activity.itemPicker

import android.content.Intent
import com.calvera.lib.formengine.controller.provider.itemPicker.ItemPickerValuesProvider
import com.calvera.lib.formengine.model.itemPicker.ItemPickerData
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.realm.RealmHandler
import com.calvera.lib.formengine.model.realm.RealmHandlerImpl

/**
 * The presenter associated to [ItemPickerView],
 * manages operations on the list (search) and updates the view accordingly.
 *
 */
internal class ItemPickerPresenter(
        private val itemPickerValuesProvider: ItemPickerValuesProvider? = null,
        private val realmHandler: RealmHandler = RealmHandlerImpl()
) {

    private companion object {
        val TAG: String = ItemPickerPresenter::class.java.simpleName
    }

    private var view: ItemPickerView? = null
    /**
     * Stays null until onSuccess, so a search typed before loading finishes builds its data from
     * null values.
     */
    private var values: List<ItemPickerValue>? = null
    private var isMultipleSelection: Boolean = false
    /**
     * Starts as the preselected list from the intent. onItemClick mutates it in place, and quit
     * returns it as it stands.
     */
    private var selectedValues: ArrayList<ItemPickerValue> = arrayListOf()


    fun attachView(view: ItemPickerView) {
        this.view = view
    }

    fun onCreate(intent: Intent?) {
        view?.setTitle(intent?.getStringExtra(ItemPickerActivity.SCREEN_NAME))
        isMultipleSelection =
                intent?.getBooleanExtra(
                        ItemPickerActivity.IS_MULTIPLE_SELECTION,
                        false
                ) ?: false
        selectedValues =
                intent?.getParcelableArrayListExtra(ItemPickerActivity.ITEM_PICKER_SELECTED_VALUES)
                        ?: ArrayList()

        // Without a provider nothing is loaded, and the error is shown without the loader.
        if (itemPickerValuesProvider != null) {
            view?.showLoader()
            itemPickerValuesProvider.loadAsync(
                    realmHandler,
                    object : ItemPickerValuesProvider.ItemPickerProviderCallBack {
                        override fun onError(t: Throwable) {
                            view?.hideLoader()
                            view?.showError()
                        }

                        override fun onSuccess(values: List<ItemPickerValue>) {
                            this@ItemPickerPresenter.values = values

                            view?.hideLoader()

                            displayValues(
                                    ItemPickerData(
                                            itemPickerValues = values,
                                            isMultiSelection = isMultipleSelection,
                                            selectedValues = selectedValues,
                                            searchQuery = null
                                    )
                            )
                        }
                    })
        } else {
            view?.showError()
        }
    }

    fun onQueryTextChange(searchQuery: String?) {
        displayValues(
                ItemPickerData(
                        itemPickerValues = values,
                        isMultiSelection = isMultipleSelection,
                        selectedValues = selectedValues,
                        searchQuery = if (searchQuery.isNullOrEmpty()) null else searchQuery
                )
        )
    }

    fun onItemClick(item: ItemPickerValue) {

        // Items are matched by searchId and searchTitle, so an equal copy from the intent is
        // recognised as already selected. Clicking a selected item removes it, and clicking any
        // other item adds it.
        selectedValues.find { selectedItem ->
            selectedItem.searchId == item.searchId
                    && selectedItem.searchTitle == item.searchTitle
        }.let { existingItem ->
            if (existingItem != null) {
                selectedValues.remove(existingItem)
            } else {
                selectedValues.add(item)
            }
        }

        // In single selection the new item is appended and the older one is dropped. For example,
        // with A preselected, clicking B gives [A, B], removeAt(0) leaves [B], and the picker
        // quits. Clicking the already selected A empties the list, so the picker stays open.
        if (!isMultipleSelection && selectedValues.isNotEmpty()) {
            if (selectedValues.size > 1) selectedValues.removeAt(0)
            quit()
        }
    }

    fun onQuit() {
        quit()
    }

    private fun quit() {
        view?.quitWithSelectedIds(Intent().apply {
            putParcelableArrayListExtra(
                    ItemPickerActivity.ITEM_PICKER_SELECTED_VALUES,
                    selectedValues
            )
        })
    }

    private fun displayValues(itemPickerData: ItemPickerData) {
        view?.showItemValues(itemPickerData)
        // Runs after showItemValues, because that call hides the empty state. A null or empty
        // value list shows the empty state again.
        itemPickerData.getValues()?.let { if (it.isEmpty()) view?.showNoResultView() }
            ?: view?.showNoResultView()
    }
}
