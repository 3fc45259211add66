/*
 * Drives one step of a form wizard: construction starts loadData on a background dispatcher, which
 * attaches the edit callback to each field record, builds a fields provider and publishes a
 * RecyclerView adapter and layout manager through recyclerViewConf. Each field edit runs
 * onValueUpdate, which gathers the changed and dependent records, stores them through the
 * repository executor, marks the step as modified and refreshes the provider via update. Help
 * messages are kept per field id, and the first one is exposed as errorMessage.
 * positionLastModifiedField and update need loadData to have set fieldsProvider first, and
 * lastModifiedField is kept across recreation through a Bundle.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.calvera.lib.formengine.controller.formSectionController.FormSectionControllerFactoryImpl
import com.calvera.lib.formengine.controller.provider.FormFieldProviderFactory
import com.calvera.lib.formengine.controller.provider.FormFieldProviderFactoryImpl
import com.calvera.lib.formengine.controller.provider.FormFieldsProvider
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModel
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandlerImpl
import com.calvera.lib.formengine.view.activity.FormWizardActivity
import com.calvera.lib.formengine.view.recyclerViewAdapter.FormStepRecyclerViewAdapter

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The default fieldResolverHandler is built from wizardModel.customFieldResolver, and the default
 * provider factory uses whichever handler ends up in that parameter. onLoadingError is called on
 * the main thread only when building the provider fails.
 */
class FormStepViewModelImpl(
    activity: FragmentActivity,
    override val wizardModel: FormWizardViewModel,
    private val requestExecutor: RepositoryRequestExecutor,
    private val fieldResolverHandler: FieldResolverHandler =
        FieldResolverHandlerImpl(customResolver = wizardModel.customFieldResolver,
        ),
    private val formFieldProviderFactory: FormFieldProviderFactory = FormFieldProviderFactoryImpl(
        sectionControllerFactory = FormSectionControllerFactoryImpl(),
        fieldResolverHandler = fieldResolverHandler
    ),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private var onLoadingError: (() -> Unit)? = null
) : ViewModel(), FormStepViewModel {

    private companion object {
        val TAG = FormStepViewModelImpl::class.simpleName
        /**
         * Bundle key that onSaveInstanceState writes and restoreFromSaveInstanceState reads.
         */
        val FormLastModifiedXml = "FormLastModifiedXml"
    }

    private lateinit var fieldsProvider: FormFieldsProvider
    override var didLaunch = false
    /**
     * Only the application context is kept, so the ViewModel holds no reference to the activity
     * passed in.
     */
    private val appContext: Context = activity.applicationContext
    /**
     * Checked once at construction, and decides whether onSaveInstanceState also saves the wizard
     * model and record.
     */
    private val isHostedInWizardActivity = activity is FormWizardActivity
    /**
     * Maps a field record id to its resolved help text. mutableMapOf keeps insertion order, so
     * errorMessage shows the oldest message still present.
     */
    private val errorMessages = mutableMapOf<String, String>()

    override var recyclerViewConf: MutableLiveData<RecyclerViewConfiguration> = MutableLiveData()
    /**
     * Set by the host, which decides where the block runs. Until it is set, update does nothing.
     */
    override var updateDispatcher: ((() -> Unit) -> Unit)? = null
    override var errorMessage: MutableLiveData<String?> = MutableLiveData()
    override var lastModifiedField: String? = null
    override var positionFirstFieldError: Int? = null

    override var activityResult: MutableLiveData<Intent?> = MutableLiveData()

    /**
     * Installed on every FormFieldRecordInternal of the step. The edited record, the records it
     * clears and the recomputed cached values are written in one repository update. A failure in
     * either try block is only logged, so the modified flag and the refresh still happen.
     */
    private val onValueUpdate: (FormFieldRecord, Int?) -> Unit = { result, helpMessageId ->
        updateErrorMessages(result.id, helpMessageId)

        val record = wizardModel.record
        val fieldValuesToUpdate = mutableListOf<FormFieldRecord>(result)

        fieldValuesToUpdate.addAll(record.fieldRecordsCleared(result))
        try {
            // If this throws, the edited and cleared records are still stored, without the
            // recomputed values.
            val cachedValuesToUpdate = record.valuesInternal.update()
            fieldValuesToUpdate.addAll(cachedValuesToUpdate)
        } catch (e: Exception) {
            Log.e(TAG, "An error occurred during the values update")
        }
        try {
            requestExecutor.execute(
                FormRecordRepositoryStorable::class,
                wizardModel.record.formInternal.presentation
            ) {
                it.update(record, fieldValuesToUpdate)
            }
        } catch (t: Throwable) {
            Log.e(TAG, "onValueUpdate - could not update record: ${t.message}")
        }

        wizardModel.isRecordModifiedInCurrentStep = true

        update()
    }

    init {
        // Runs off the main thread (IO by default). This is why loadData writes its LiveData with
        // postValue.
        viewModelScope.launch(dispatcher) {
            loadData(this)
        }
    }

    private fun configureRecyclerViewWith(
        formFieldsProvider: FormFieldsProvider,
        positionFieldOnError: Int? = null
    ) {
        val adapter = FormStepRecyclerViewAdapter(
            formFieldProvider = formFieldsProvider,
            positionFirstFieldOnError = positionFieldOnError
        )
        val layoutManager = object : LinearLayoutManager(appContext) {
            override fun supportsPredictiveItemAnimations(): Boolean {
                return true
            }
        }

        recyclerViewConf.postValue(
            RecyclerViewConfiguration(
                adapter, layoutManager
            )
        )
    }

    /**
     * The steps run in this order: collect the field records, wire the callbacks, build the
     * provider, seed the error messages, mark the form as seen, publish the validity and then the
     * list configuration.
     */
    private fun loadData(scope: CoroutineScope) {
        val record = wizardModel.record
        val fields = wizardModel.currentStep.allFields

        // Fields without xmlInfo or without a stored value are dropped.
        val fieldRecords = fields.mapNotNull {
            // Values are looked up by each field's xmlInfo in the record's internal values.
            it.internal.instance.xmlInfo?.let { xmlInfo ->
                record.valuesInternal[xmlInfo]
            }
        }
        for (result in fieldRecords) {
            (result.internal?.instance as? FormFieldRecordInternal)
                ?.apply {
                    // Without this, edits made in the list would never reach onValueUpdate.
                    onValueUpdateClosure = onValueUpdate
                }
        }

        val newFieldsProvider = try {
            formFieldProviderFactory.provider(
                record = record,
                fieldRecords = fieldRecords,
                wizardModel = wizardModel
            )
        } catch (t: Throwable) {
            // On failure, the error callback is posted to the main thread and a provider with no
            // field records is built instead. If that second call also throws, the exception
            // leaves the coroutine.
            scope.launch(Dispatchers.Main) {
                onLoadingError?.invoke()
            }
            formFieldProviderFactory.provider(
                record = record,
                fieldRecords = emptyList(),
                wizardModel = wizardModel
            )
        }
        // Until this line runs, getPositionLastModifiedField and update throw
        // UninitializedPropertyAccessException, and hasSearch is false.
        fieldsProvider = newFieldsProvider
        // Fields that are already invalid when the step opens get their help messages shown
        // without waiting for an edit.
        for(controller in newFieldsProvider.onErrorFieldsWithHelpMessage()) {
            updateErrorMessages(controller.record.id, controller.helpMessageId)
        }

        try {
            // Marks the form as seen. A failure here is only logged and does not stop the step
            // from loading.
            requestExecutor.execute(
                FormRepository::class
            ) {
                it.update(wizardModel.record.form, isSeen = true)
            }
        } catch (e: Throwable) {
            Log.e(
                TAG,
                "loadData, cannot update form seen property, error=${e.message}"
            )
        }
        // Step validity is the inverse of hasInvalidElements on the newly built provider.
        wizardModel.isCurrentStepValid.postValue(
            !fieldsProvider.hasInvalidElements
        )

        configureRecyclerViewWith(
            formFieldsProvider = fieldsProvider,
        )
    }

    /**
     * A non-null helpMessageId stores its resource text under the identifier, and null removes the
     * entry. Example: set "a" then "b" and the posted message is a's text; clear "a" and it
     * becomes b's text; clear both and null is posted.
     */
    private fun updateErrorMessages(identifier: String, helpMessageId: Int? = null) {
        if (helpMessageId != null) {
            appContext.getString(helpMessageId).let {
                errorMessages[identifier] = it
            } ?: kotlin.run {
                errorMessages.remove(identifier)
            }
        } else errorMessages.remove(identifier)
        errorMessage.postValue(errorMessages.values.firstOrNull())
    }

    /**
     * Inline steps get their own empty-state text; the title below uses the same rule.
     */
    override val emptyStepSubtitle: String get() {
        return if (wizardModel.currentStep.isInline)
            appContext.getString(com.calvera.lib.formengine.R.string.emptyInlineStepSubtitle)
        else
            appContext.getString(com.calvera.lib.formengine.R.string.emptyStepSubtitle)
    }

    override val emptyStepTitle: String get() {
        return if (wizardModel.currentStep.isInline)
            appContext.getString(com.calvera.lib.formengine.R.string.emptyInlineStepTitle)
        else
            appContext.getString(com.calvera.lib.formengine.R.string.emptyStepTitle)
    }

    /**
     * False before loadData assigns the provider; true only for inline steps with at least one
     * active element.
     */
    override val hasSearch: Boolean
        get() = ::fieldsProvider.isInitialized && fieldsProvider.numberOfActiveElements() > 0 && wizardModel.currentStep.isInline

    /**
     * Null when no field has been modified. Reading it before loadData assigns fieldsProvider
     * throws.
     */
    override val positionLastModifiedField: Int? get() =
        lastModifiedField?.let {
            fieldsProvider.positionForFieldAt(
                it
            )
        }

    /**
     * A null result is ignored; otherwise didLaunch is set and the intent is posted to observers.
     */
    override fun onActivityResult(data: Intent?) {
        if (data != null) {
            didLaunch = true
            activityResult.postValue(data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(FormStepViewModelImpl.FormLastModifiedXml, lastModifiedField)
        // the wizard model and record are only saved here when not hosted in a FormWizardActivity
        if (!isHostedInWizardActivity) {
            wizardModel.saveInstanceState(outState)
            outState.putParcelable("RecordBundleKey", wizardModel.record)
        }
    }
    /**
     * Only lastModifiedField is restored, and a missing key leaves the current value unchanged.
     */
    override fun restoreFromSaveInstanceState(bundle: Bundle) {
        val id = bundle.getString(FormLastModifiedXml)
        if (id != null) lastModifiedField = id
    }

    /**
     * The block recomputes the provider, notifies the list and republishes step validity, in that
     * order, so validity reflects the updated state.
     */
    override fun update() {
        updateDispatcher?.invoke {
            fieldsProvider.update()
            fieldsProvider.notifyDataChanged()
            wizardModel.isCurrentStepValid.postValue(
                !fieldsProvider.hasInvalidElements
            )
        }
    }
}
