/*
 * Holds the state of an autocomplete picker, read from the launching intent and the saved instance
 * bundle. loadFragmentFrom must run first, because most fields are lateinit and are set only
 * there; it then bundles them into data. The selections and the modified flag go to the bundle in
 * onSaveInstanceState and are read back under the same keys. sendSelectedValues packs the
 * selections with the caller's field id and hands them to the view as the result.
 */
package com.calvera.lib.formengine.view.activity.autoComplete

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteViewData
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

abstract class AutoCompleteActivityPresenter<T : AutoCompleteActivityView>(val view: T?) {
    abstract fun chosenValuesChanged(newValues: ArrayList<ItemPickerValue>)

    /**
     * On recreation this comes from the saved bundle, otherwise from the intent, otherwise it
     * starts empty.
     */
    var selectedRecords: ArrayList<ItemPickerValue> = arrayListOf()
    var discardDialog: AlertDialog? = null
    var isModified = false

    lateinit var fieldXmlInfo: String
        private set
    lateinit var pageXlmPath: String
        private set
    lateinit var fieldTitle: String
    var recordId: Int? = null
        private set
    lateinit var inputMode: String
        private set
    private lateinit var formContext: Map<String, Any?>
    lateinit var data: AutoCompleteViewData
        private set
    var formNetworkRequestHandler: FormNetworkRequestHandler? = null
        private set

    /**
     * This throws if called before loadFragmentFrom has set data.
     */
    fun isMultiChoiceMode(): Boolean = data.isMultiChoiceMode

    open fun loadFragmentFrom(savedInstanceState: Bundle?, intent: Intent, done: (Fragment, String) -> Unit) {
        // If the bundle exists but lacks the key, let yields null and the intent value is used
        // instead.
        selectedRecords = savedInstanceState?.let {
            it.getParcelableArrayList<ItemPickerValue>(SELECTED_RESULTS_KEY)
        } ?: intent.getParcelableArrayListExtra<ItemPickerValue>(SELECTED_RESULTS_KEY) ?: arrayListOf()

        formNetworkRequestHandler = intent.getParcelableExtra<FormNetworkRequestHandler>(
            AUTOCOMPLETE_NETWORK_REQUEST_KEY
        )

        // A missing XML info or page path stops the screen with an Error, not an Exception.
        fieldXmlInfo = intent.getStringExtra(AUTOCOMPLETE_XMLINFO_KEY) ?: throw Error("$TAG - loadFragmentFrom - fieldXmlInfo must not be null")
        pageXlmPath = intent.getStringExtra(PAGE_XML_PATH_KEY) ?: throw Error("$TAG - loadFragmentFrom - pageXlmPath must not be null")

        val fieldId = intent.getStringExtra("ITEM_PICKER_CALLER_IDENTIFIER") ?: ""

        // A missing identifier becomes an empty string here, so both cases are rejected.
        if (fieldId.isEmpty()) throw Error("$TAG - loadFragmentFrom - field Id should not be null")

        // Any non-String key throws; a missing extra or one that is not a HashMap gives an empty
        // map.
        formContext = (intent.getSerializableExtra(FORM_CONTEXT_KEY) as? HashMap<*, *>)?.entries?.associate {
            (it.key as? String ?: throw Error("$TAG - loadFragmentFrom - formContext key type is wrong")) to
                    it.value
        } ?: mapOf()

        fieldTitle = intent.getStringExtra(FIELD_TITLE) ?: ""

        // With a default of 0, recordId is never null after this; an absent extra gives 0.
        recordId = intent.getIntExtra(FORM_RECORD_ID, 0)

        // A missing mode defaults to the name of InputMode.ADD.
        inputMode = intent.getStringExtra(INPUT_MODE) ?: InputMode.ADD.name

        // The multi-choice flag comes only from the intent and is false when absent.
        data = AutoCompleteViewData(fieldXmlInfo, pageXlmPath, selectedRecords,
                intent.getBooleanExtra(IS_MULTI_CHOICE_MODE_KEY, false), formContext, fieldId, fieldTitle, inputMode, recordId)

        // Only a saved bundle restores this, so a fresh launch starts unmodified.
        isModified = savedInstanceState?.getBoolean(IS_MODIFIED_KEY) ?: false
    }

    private val doneListener = View.OnClickListener { sendSelectedValues() }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(SELECTED_RESULTS_KEY, selectedRecords)
        outState.putBoolean(IS_MODIFIED_KEY, isModified)
    }

    /**
     * The caller identifier goes back in the result so the caller can match the selections to its
     * field.
     */
    fun sendSelectedValues() {
        val intent = Intent().apply {
            putParcelableArrayListExtra(SELECTED_RESULTS_KEY, selectedRecords)
            putExtra("ITEM_PICKER_CALLER_IDENTIFIER", this@AutoCompleteActivityPresenter.data.fieldId)
        }
        view?.setResult(intent)
    }

    companion object {
        private val TAG = AutoCompleteActivityPresenter::class.simpleName

        const val AUTOCOMPLETE_DATA_KEY = "FORM_CONTEXT_KEY"
        const val AUTOCOMPLETE_XMLINFO_KEY = "AUTOCOMPLETE_XMLINFO_KEY"
        const val PAGE_XML_PATH_KEY = "PAGE_XML_PATH_KEY"
        const val SELECTED_RESULTS_KEY = "SELECTED_RESULTS_KEY"
        const val IS_MULTI_CHOICE_MODE_KEY = "IS_MULTI_CHOICE_MODE_KEY"
        const val FORM_CONTEXT_KEY = "FORM_CONTEXT_KEY"
        const val FIELD_TITLE = "FIELD_TITLE"
        const val SELECTED_VALUES_KEY = "SELECTED_VALUES_KEY"
        const val IS_MODIFIED_KEY = "IS_MODIFIED_KEY"
        const val AUTOCOMPLETE_NETWORK_REQUEST_KEY = "AUTOCOMPLETE_NETWORK_REQUEST_KEY"
        const val FORM_RECORD_ID = "FORM_RECORD_ID"
        const val INPUT_MODE = "INPUT_MODE"
    }
}
