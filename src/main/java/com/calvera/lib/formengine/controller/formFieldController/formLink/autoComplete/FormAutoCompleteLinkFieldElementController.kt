/*
 * Binds an autocomplete link form field either to a read-only holder or to a link holder, opens a
 * picker activity when the field is clicked, and writes the picker's returned selection back into
 * the shared controller data. configure must run before any click or result is handled. It builds
 * the view model, keeps the view holder and picker launcher in fields, and registers the result
 * observer. The click callback then builds an intent whose target and extras depend on network
 * reachability and on containsLocalRecord of the current selection. Results come back through the
 * launcher's activityResult LiveData, are matched by field id, turned into ChoiceRecordItem values
 * and pushed to onValueUpdate, the view model and the holder, in that order.
 */
package com.calvera.lib.formengine.controller.formFieldController.formLink.autoComplete

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.formFieldController.FormFieldElementController
import com.calvera.lib.formengine.enums.viewHolder.DefaultViewHolderType
import com.calvera.lib.formengine.enums.viewHolder.ViewHolderType
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import com.calvera.lib.formengine.model.recordItem.choiceList.containsLocalRecord
import com.calvera.lib.formengine.model.viewHolder.ViewHolderDefinition
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompletePickerActivity
import com.calvera.lib.formengine.view.activity.autoComplete.picker.AutoCompleteViewProvider
import com.calvera.lib.formengine.view.activity.autoComplete.reconciliation.AutoCompleteReconciliationActivity
import com.calvera.lib.formengine.view.fragment.formStep.PickerLauncher
import com.calvera.lib.formengine.view.viewHolder.form.formLink.FormLinkViewHolder
import com.calvera.lib.formengine.view.viewHolder.form.readonly.ReadOnlyFieldViewHolder
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModel
import com.calvera.lib.formengine.viewModel.formLink.FormLinkViewModelData
import com.calvera.lib.formengine.viewModel.formLink.autoCompleteLink.FormAutoCompleteLinkViewModel
import com.calvera.lib.formengine.viewModel.readonly.ReadOnlyFieldViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Form field element controller for display logic handled with view models
 */
internal class FormAutoCompleteLinkFieldElementController(
    private val data: FormAutoCompleteFieldElementControllerData
) : FormFieldElementController(data.fieldController, false) {

    private var context: Context? = null

    /**
     * Set by configureView; the result observer ignores every result while this or viewHolder is
     * still null, so results that arrive before a link holder is configured are dropped.
     */
    private var viewModel: FormAutoCompleteLinkViewModel? = null
    private var viewHolder: FormLinkViewHolder? = null

    /**
     * Replaced on every configure call, including with null; the click callback reads this field
     * when the click happens, so it uses the latest launcher.
     */
    private var pickerLauncher: PickerLauncher? = null

    /**
     * Invoked when the latest value of the autocomplete field changes.
     */
    var onValueUpdate: ((List<ChoiceRecordItem>) -> Unit)? = null

    /**
     * Computed only once, in init, from the initial selection; selections later returned by the
     * picker do not change it.
     */
    private var isValueInvalid: Boolean = false

    /**
     * For example, initial items with indices 3 and null make the flag true, while an empty
     * selection leaves it false.
     */
    init {
        data.selectedItems.forEach {
            if (it.index == null) isValueInvalid = true
        }
    }

    /**
     * Binds the display name, the field's formatted display of the record, and the invalid flag;
     * no click handling is attached in this mode.
     */
    private fun configureReadOnlyView(viewHolder: ReadOnlyFieldViewHolder) {
        viewHolder.bind(
            ReadOnlyFieldViewModel(
                data.field.displayName,
                data.field.forDisplay(data.record),
                isValueInvalid
            )
        )
    }

    private fun configureView(
        viewHolder: FormLinkViewHolder,
        hasExtraPadding: Boolean,
        isFocusRequested: Boolean
    ) {
        // The selection is rebuilt from the record value on every configure. Only a List whose
        // elements are all ChoiceRecordItem is kept; a String or a mixed list yields an empty
        // selection, and an empty list stays empty.
        val rawValue = data.record.value
        data.selectedItems = ((rawValue as? List<*>)?.takeIf { list ->
            list.all { item -> item is ChoiceRecordItem }
        } as? List<ChoiceRecordItem>).orEmpty()

        val context = viewHolder.itemView.context
        this.viewHolder = viewHolder
        this.context = context

        viewModel = FormAutoCompleteLinkViewModel(
            FormLinkViewModelData(
                context,
                data.field.displayName,
                data.field.required(
                    (data.fieldController.formRecord.internal?.instance as FormRecordInternal).inputMode
                ),
                data.selectedItems,
                hasExtraPadding,
                isValueInvalid,
                tag
            ) {
                // Reads this.pickerLauncher when the click happens, not when the view model is
                // built, so a launcher supplied by a later configure call is picked up.
                onItemClickListener(context, this.pickerLauncher)
            }
        )

        viewHolder.bind(viewModel as FormAutoCompleteLinkViewModel, isFocusRequested)
    }

    private fun createAutoCompleteIntent(
        context: Context,
        selectedValues: List<ItemPickerValue>,
        isNetworkReachable: Boolean,
        offlineValuesFound: Boolean
    ): Intent {
        // Both conditions are needed; local records without network fall through to the offline
        // picker.
        val isReconciliationMode = offlineValuesFound && isNetworkReachable

        // Form context values flattened to strings for the picker
        val formContext = data.formContextClosure.invoke(false).mapValues {
            // Flattens values to strings, e.g. a list ["a", "b"] becomes "a|b", a Date becomes UTC
            // "MM/dd/yyyy HH:mm:ss", and anything else uses toString.
            when (it.value) {
                is List<*> -> (it.value as List<*>).joinToString("|")
                is Date -> dateFormatter.format(it.value as Date)
                else -> it.value.toString()
            }
        }

        // Prepare the extras of the intent according
        // to the network availability and to the fact that offline values are
        // selected
        val intent = when {
            // Some selected items are pending creation while network is available
            // Go to reconciliation mode
            isReconciliationMode -> {
                Intent(context, AutoCompleteReconciliationActivity::class.java).apply {
                    // Wrapping the map in a HashMap makes it Serializable for putExtra; the
                    // offline branch sends no form context at all.
                    putExtra("FORM_CONTEXT_KEY", HashMap(formContext))
                }
            }
            // Network is available and no items are pending creation
            // Go to online mode (simple online picker)
            isNetworkReachable -> {
                // Online picker activity
                Intent(context, AutoCompletePickerActivity::class.java).apply {
                    putExtra(
                        "PICKER_MODE",
                        AutoCompleteViewProvider.PickerMode.ONLINE
                    )
                    putExtra(
                        "FORM_CONTEXT_KEY",
                        HashMap(formContext)
                    )
                }
            }
            // Cannot reach network
            // Go to offline picker
            else -> {
                // Offline picker activity
                Intent(context, AutoCompletePickerActivity::class.java).apply {
                    putExtra(
                        "PICKER_MODE",
                        AutoCompleteViewProvider.PickerMode.OFFLINE
                    )
                }
            }
        }.apply {
            // These extras are added in all three modes.
            putExtra(
                "AUTOCOMPLETE_NETWORK_REQUEST_KEY",
                this@FormAutoCompleteLinkFieldElementController.data.fieldController.networkRequestHandler
            )
            putExtra(
                "IS_MULTI_CHOICE_MODE_KEY",
                this@FormAutoCompleteLinkFieldElementController.data.field.isMultiLink
            )
            putExtra(
                "AUTOCOMPLETE_XMLINFO_KEY",
                this@FormAutoCompleteLinkFieldElementController.data.field.xmlInfo
            )
            putExtra(
                "PAGE_XML_PATH_KEY",
                pageXmlPath
            )
            // Put the already selected values to show them in the picker
            putParcelableArrayListExtra("SELECTED_RESULTS_KEY", ArrayList(selectedValues))

            // The field id travels with the picker so the result observer can route the returned
            // intent back to this controller.
            putExtra("ITEM_PICKER_CALLER_IDENTIFIER", this@FormAutoCompleteLinkFieldElementController.data.field.id)
            putExtra("FIELD_TITLE", this@FormAutoCompleteLinkFieldElementController.data.field.displayName)

            // The extra is null when the form record has no tableRecord.
            putExtra(
                "FORM_RECORD_ID",
                (this@FormAutoCompleteLinkFieldElementController.data.fieldController.formRecord.internal.instance as FormRecordInternal).tableRecord?.serverId
            )
            // Every input mode other than EDIT is sent as ADD.
            putExtra(
                "INPUT_MODE",
                if ((this@FormAutoCompleteLinkFieldElementController.data.fieldController.formRecord.internal.instance as FormRecordInternal).inputMode == InputMode.EDIT) {
                    InputMode.EDIT.name
                } else {
                    InputMode.ADD.name
                }
            )
        }
        return intent
    }

    /**
     * A new formatter is built on each read, with the US locale and UTC fixed so the output
     * doesn't depend on device settings.
     */
    private val dateFormatter: SimpleDateFormat
        get() = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    /**
     * Evaluated once, when the controller is created.
     */
    val pageXmlPath: String = data.field.formXmlPath

    /**
     * Lazy, so one observer instance exists; observeOnActivityResult relies on that identity when
     * it removes the observer before adding it again.
     */
    private val activityResultObserver: Observer<Intent?> by lazy {
        Observer<Intent?> { intent ->
            val viewModel = this.viewModel ?: return@Observer
            val viewHolder = this.viewHolder ?: return@Observer
            val intentCallerIdentifier = intent?.getStringExtra("ITEM_PICKER_CALLER_IDENTIFIER")

            // Results whose caller identifier differs from this field's id, or null intents, are
            // ignored.
            if (intent != null && data.field.id == intentCallerIdentifier) {
                onValuesUpdate(viewModel, viewHolder, intent)
            }
        }
    }

    /**
     * Removing first keeps a single registration across repeated configure calls. It also avoids
     * LiveData's exception when the same observer is added again with a different lifecycle owner.
     * The launcher serves as lifecycle owner, so delivery follows its lifecycle.
     */
    private fun observeOnActivityResult(pickerLauncher: PickerLauncher) {

        // Make sure this only observed once
        pickerLauncher.activityResult.removeObserver(activityResultObserver)

        pickerLauncher.activityResult.observe(
            pickerLauncher,
            activityResultObserver
        )
    }

    /**
     * Reachability counts as false when there is no networkRequestHandler. If offline picking is
     * disabled and there is no network, only an alert is shown. Otherwise the picker is launched
     * if a launcher exists, and nothing happens when it is null.
     */
    private fun onItemClickListener(context: Context, pickerLauncher: PickerLauncher?) {

        // Check if networkRequestHandler exists and if the network is reachable
        val isNetworkReachable =
            this.data.fieldController.networkRequestHandler?.isReachable(context) ?: false

        if (data.field.autocompleteDisableOfflinePicker && !isNetworkReachable) {
            val builder = AlertDialog.Builder(
                context,
                R.style.FormEngineAlertDialog
            )
            builder.setTitle(R.string.noConnection)
                .setMessage(
                    String.format(
                        context.getString(R.string.offlineAutoComplete),
                        data.field.name
                    )
                )
                .setPositiveButton(R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create().show()
        } else if (pickerLauncher != null) {
            // Call autocomplete picker activity
            pickerLauncher.launchPicker(
                createAutoCompleteIntent(
                    context,
                    data.selectedItems.map {
                        // Int indices are widened to Long for the picker, and a null index stays
                        // null; onValuesUpdate converts them back with toInt.
                        ItemPickerValue(
                            it.index?.toLong(),
                            it.value
                        )
                    },
                    isNetworkReachable,
                    data.selectedItems.containsLocalRecord()
                ),
                data.field.xmlInfo
            )
        }
    }

    /**
     * Method called when the picker returns its values to the current autocomplete control.
     */
    private fun onValuesUpdate(
        viewModel: FormLinkViewModel,
        viewHolder: FormLinkViewHolder,
        intent: Intent
    ) {
        // A missing or unreadable result list throws an Error rather than clearing the selection.
        val pickerReturnValues: ArrayList<ItemPickerValue> =
            intent.getParcelableArrayListExtra("SELECTED_RESULTS_KEY") ?: throw Error(
                "The type of the values returned by the picker is invalid"
            )

        // The returned selection replaces the whole previous one; a null searchTitle becomes an
        // empty string and a null searchId gives a null index.
        data.selectedItems = pickerReturnValues.map {
            ChoiceRecordItem(
                it.searchId?.toInt(),
                it.searchTitle ?: ""
            )
        }

        // The listener is told about the new selection before the view model and holder are
        // refreshed.
        onValueUpdate?.invoke(data.selectedItems)

        viewModel.update(data.selectedItems)
        viewHolder.update(viewModel)
    }

    /**
     * Binding depends on the holder's runtime type; a holder of neither type gets no binding, but
     * the launcher is still stored and observed.
     */
    override fun configure(
        viewHolder: RecyclerView.ViewHolder?,
        hasExtraPadding: Boolean,
        pickerLauncher: PickerLauncher?,
        filter: String?,
        isFocusRequested: Boolean
    ) {
        (viewHolder as? ReadOnlyFieldViewHolder)?.let {
            configureReadOnlyView(it)
        }
        (viewHolder as? FormLinkViewHolder)?.let {
            configureView(it, hasExtraPadding, isFocusRequested)
        }

        this.pickerLauncher = pickerLauncher
        pickerLauncher?.let { _pickerLauncher ->
            observeOnActivityResult(_pickerLauncher)
        }
    }

    /**
     * Includes the selection's string form, so the hash changes whenever the picker returns a
     * different selection.
     */
    override val hash: String
        get() = data.field.id + data.selectedItems.toString() + this.viewType

    /**
     * Chosen from the record's access level, while viewHolderDefinition uses data.isReadOnly; the
     * two read separate values.
     */
    override val viewType: ViewHolderType
        get() = if (data.record.accessLevel == FormFieldAccessLevel.READONLY) {
            DefaultViewHolderType.READONLY
        } else {
            DefaultViewHolderType.AUTOCOMPLETE
        }

    override val viewHolderDefinition: ViewHolderDefinition?
        get() =
            when {
                data.isReadOnly -> ViewHolderDefinition(
                    R.layout.item_form_readonly_field,
                    ReadOnlyFieldViewHolder::class.java
                )
                else -> ViewHolderDefinition(
                    R.layout.item_base_form_field,
                    FormLinkViewHolder::class.java
                )
            }
}
