/*
 * Drives a multi-step form wizard: a LiveData step index decides the current step, and from it
 * come the button label, the previous-button visibility and the progress bar model. The view wires
 * the internal callback properties (finish, presentNextStep, onVerificationError and the others)
 * and reacts when they are invoked; a callback left null makes its action do nothing. On the last
 * step, completion goes to a WizardDoneHandler launched in viewModelScope, and its listener posts
 * SubmitFormDialogModel states for the view to show. saveInstanceState and
 * restoreFromSaveInstanceState keep the record, the step index, the dialog model and the class
 * names of pluggable resolvers and handlers across recreation.
 */
package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.controller.configuration.FormConfiguration
import com.calvera.lib.formengine.controller.configuration.FormConfigurationImpl
import com.calvera.lib.formengine.model.database.repository.RepositoryFactory
import com.calvera.lib.formengine.model.database.repository.RepositoryFactoryImpl
import com.calvera.lib.formengine.model.handler.FormEndWizardMessage
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.error.FormEndWizardError
import com.calvera.lib.formengine.model.handler.error.FormEndWizardNetworkError
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormStep
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.reporting.FormBugReporting
import com.calvera.lib.formengine.utils.extension.toInstance
import com.calvera.lib.formengine.view.dialog.SubmitFormDialogModel
import com.calvera.lib.formengine.view.dialog.SubmitFormDialogModelImpl
import com.calvera.lib.formengine.view.navigation.NavigationStepBarModel
import kotlinx.coroutines.launch

/**
 * The submitter is held by doneHandler, and the submitter property below only forwards to it.
 */
internal class FormWizardViewModelImpl(
    override var record: FormRecordInternal,
    override var repositoryFactory: RepositoryFactory = RepositoryFactoryImpl(),
    override var config: FormConfiguration = FormConfigurationImpl(),
    override var customFieldResolver: FieldResolver? = null,
    private val doneHandler: WizardDoneHandler = WizardDoneHandlerImpl()
) : ViewModel(), FormWizardViewModel {

    override var bugReporting: FormBugReporting? = null
    internal var closeWizard: (() -> Unit)? = null
    internal var finish: (() -> Unit)? = null
    /**
     * Reset to false on every step change, so autoMoveToNextStep only fires after an edit made in
     * the step now shown.
     */
    override var isRecordModifiedInCurrentStep: Boolean = false
    internal var onVerificationError: ((Int?) -> Unit)? = null
    internal var presentDismissDialog: (() -> Unit)? = null
    internal var presentNextStep: (() -> Unit)? = null
    internal var presentPreviousStep: (() -> Unit)? = null
    internal var triggerNext: (() -> Unit)? = null
    override var isCurrentStepValid: MutableLiveData<Boolean> = MutableLiveData()
    override var submitModel: MutableLiveData<SubmitFormDialogModel> = MutableLiveData()
    /**
     * Zero-based; currentStep falls back to index 0 while the value is null.
     */
    override val mutableStepIndex: MutableLiveData<Int> = MutableLiveData(0) // 0 : first step
    /**
     * -1 means no custom label, so the last step falls back to R.string.done.
     */
    override var doneTextId: Int = -1

    internal val onNextButtonClicked: View.OnClickListener =
        View.OnClickListener { view -> moveToNextStep(view.context) }

    /**
     * All three must hold; a null validity counts as false.
     */
    override val autoMoveToNextStep: Boolean
        get() = currentStep.autoMoveToNextStep && (isCurrentStepValid.value == true) && isRecordModifiedInCurrentStep
    override val currentForm: Form
        get() = record.form
    override val currentStep: FormStep
        get() = record.formInternal.steps[mutableStepIndex.value ?: 0]
    override val nbSteps: Int
        get() = record.formInternal.steps.size
    /**
     * With 3 steps and doneTextId -1, index 2 gives R.string.done and index 1 gives R.string.next.
     */
    internal val nextButtonTextIdentifier: Int
        get() = when {
            isLastStep() && (doneTextId != -1) -> doneTextId
            isLastStep() -> R.string.done
            else -> R.string.next
        }
    internal val previousButtonVisibility: Int
        get() = if (isFirstStep()) View.GONE else View.VISIBLE
    /**
     * Shown one-based, so index 0 displays as step 1; a null index displays 0.
     */
    internal val progressBarModel: NavigationStepBarModel
        get() = NavigationStepBarModel(
            stepName = stepTitle,
            currentStep = (mutableStepIndex.value?.plus(1)) ?: 0,
            nbSteps = nbSteps,
            color = R.color.secondaryColor
        )

    override val stepTitle: String
        get() = currentStep.name

    override var submitter: FormWizardEndTask?
        get() = doneHandler.submitter
        set(newValue) {
            doneHandler.submitter = newValue
        }

    override val title: String
        get() = currentForm.name

    /**
     * Every callback uses postValue, so it may run off the main thread; if several values are
     * posted before the main thread runs, only the last one is delivered.
     */
    private val onDoneListener = object : WizardDoneHandlerImpl.Listener {
        override fun begin() {
            submitModel.postValue(
                SubmitFormDialogModelImpl(
                    type = SubmitFormDialogModelImpl.Type.PREPARING,
                    recordName = record.form.name
                )
            )
        }

        override fun doneWithError(error: FormEndWizardError, message: FormEndWizardMessage) {
            // An error dialog appears only when a submitter exists and asks for it; otherwise the
            // wizard finishes at once. The dialog's done action also calls finish.
            if (doneHandler.submitter?.showsErrorView == true) {
                submitModel.postValue(
                    SubmitFormDialogModelImpl(
                        SubmitFormDialogModelImpl.Type.ERROR,
                        recordName = record.form.name,
                        message = message,
                        errorDetails = error.message,
                        isNetworkError = error is FormEndWizardNetworkError,
                        bugReporting = bugReporting
                    ) {
                        finish?.invoke()
                    }
                )
            } else {
                finish?.invoke()
            }
        }

        override fun doneWithSuccess(message: FormEndWizardMessage) {
            // Same rule as the error path: without a submitter that shows success, finish is
            // called directly.
            if (doneHandler.submitter?.showsSuccessView == true) {
                submitModel.postValue(
                    SubmitFormDialogModelImpl(
                        type = SubmitFormDialogModelImpl.Type.SUCCESS,
                        recordName = record.form.name,
                        message = message
                    ) {
                        finish?.invoke()
                    }
                )
            } else {
                finish?.invoke()
            }
        }

        override fun progress(message: FormEndWizardMessage) {
            submitModel.postValue(
                SubmitFormDialogModelImpl(
                    type = SubmitFormDialogModelImpl.Type.PROGRESS,
                    recordName = record.form.name,
                    message = message
                )
            )
        }
    }

    /**
     * Keys shared by saveInstanceState and restoreFromSaveInstanceState; each key must match on
     * both sides.
     */
    internal companion object {
        private const val CurrentStepBundleKey = "CurrentStepBundleKey"
        const val FormCustomFieldResolverBundleKey = "FormCustomFieldResolverBundleKey"
        const val FormFieldResolverBundleKey = "FormFieldResolverBundleKey"
        private const val NetworkRequestHandlerBundleKey = "NetworkRequestHandlerBundleKey"
        const val RecordBundleKey = "RecordBundleKey"
        private const val SubmitDialogModelBundleKey = "SubmitDialogModelBundleKey"
        const val DoneTextIdBundleKey = "DoneTextIdBundleKey"
    }

    override fun isFirstStep(): Boolean {
        return mutableStepIndex.value == 0
    }

    override fun isLastStep(): Boolean =
        mutableStepIndex.value == (record.formInternal.steps.size - 1)

    /**
     * On the last step a read-only record finishes without validation or submission.
     */
    override fun moveToNextStep(context: Context) {
        if (!isLastStep()) {
            onNextButtonTouchedIntermediaryStep()
        } else if (record.isReadOnly) {
            finish?.invoke()
        } else {
            onNextButtonTouchedLastStep(context)
        }
    }

    /**
     * Only changes the index; the caller onPreviousButtonClicked triggers presentPreviousStep.
     */
    override fun moveToPreviousStep() {
        if (!isFirstStep()) {
            val index = mutableStepIndex.value
            isRecordModifiedInCurrentStep = false
            mutableStepIndex.value = index?.minus(1)
        }
    }

    private fun onNextButtonTouchedIntermediaryStep() {
        val index = mutableStepIndex.value
        isRecordModifiedInCurrentStep = false
        // The index is updated before presentNextStep so the view reads the new step. Setting
        // value requires the main thread.
        mutableStepIndex.value = index?.plus(1)
        presentNextStep?.invoke()
    }

    private fun onNextButtonTouchedLastStep(context: Context) {
        // When an invalid step is found but onVerificationError is null, execution does not return
        // here and goes on to the reachability check and submission.
        doneHandler.lookForInvalidStep(record)?.let { invalidStepPosition ->
            onVerificationError?.let {
                it(invalidStepPosition)
                return
            }
        }
        // Submission is blocked only when a network handler reports reachable and values need
        // review; the null argument means no particular step. With no handler, or when offline,
        // submission proceeds.
        if (config.networkRequestHandler?.isReachable(context) == true
            && record.values.needsReview().isNotEmpty()
        ) {
            onVerificationError?.invoke(null)
        } else {
            // Launched in viewModelScope so the work is tied to this ViewModel's lifetime;
            // onDestroy also cancels the handler itself.
            viewModelScope.launch {
                doneHandler.handle(
                    context,
                    record,
                    isCurrentStepValid.value ?: false,
                    onDoneListener
                )
            }
        }
    }

    /**
     * A confirmation is asked only for a modified record in the TRANSACTIONAL presentation;
     * anything else closes directly.
     */
    internal fun onCloseClicked() {
        if (record.isModified && record.formInternal.presentation == Presentation.TRANSACTIONAL)
            presentDismissDialog?.invoke()
        else
            closeWizard?.invoke()
    }

    internal fun onDestroy() {
        doneHandler.cancel()
    }

    internal fun onPreviousButtonClicked() {
        // On the first step "previous" acts as close, although previousButtonVisibility hides the
        // button there.
        if (isFirstStep())
            onCloseClicked()
        else {
            moveToPreviousStep()
            presentPreviousStep?.invoke()
        }
    }

    override fun restoreFromSaveInstanceState(bundle: Bundle) {
        // Resolvers are rebuilt from stored class names through toInstance; the empty string
        // written for "none" is skipped, so the current value stays.
        bundle.getString(FormCustomFieldResolverBundleKey)?.let { customResolverName ->
            if (customResolverName.isNotEmpty()) {
                customFieldResolver = customResolverName.toInstance() as FieldResolver?
            }
        }
        bundle.getString(FormFieldResolverBundleKey)?.let { customHandler ->
            if (customHandler.isNotEmpty()) {
                submitter = customHandler.toInstance() as FormWizardEndTask?
            }
        }
        // The done action is reattached here so that the restored dialog's button finishes the
        // wizard.
        bundle.getParcelable<SubmitFormDialogModel>(SubmitDialogModelBundleKey)
            ?.let { bundleSubmitModel ->
                bundleSubmitModel.onDonePressed = {
                    finish?.invoke()
                }
                submitModel.value = bundleSubmitModel
                // A dialog saved mid-submission re-triggers next so the submission starts again
                // after recreation.
                if (bundleSubmitModel.isInProgress) {
                    // resume the submission that was in progress
                    triggerNext?.invoke()
                }
            }
        // config is replaced only when a record was saved; a null stored handler name gives a
        // configuration with a null network handler.
        bundle.getParcelable<FormRecordInternal>(RecordBundleKey)?.let { parcelableRecord ->
            record = parcelableRecord
            config =
                FormConfigurationImpl(
                    bundle.getString(NetworkRequestHandlerBundleKey)
                        ?.toInstance() as FormNetworkRequestHandler?
                )
        }
        // getInt returns 0 for a missing key, so an empty bundle restores to the first step.
        mutableStepIndex.value = bundle.getInt(CurrentStepBundleKey)
        doneTextId = bundle.getInt(DoneTextIdBundleKey)
    }

    override fun saveInstanceState(bundle: Bundle) {
        // A missing resolver, or a class with no qualified name such as an anonymous one, is
        // stored as "" and skipped on restore.
        bundle.putString(
            FormCustomFieldResolverBundleKey,
            customFieldResolver?.let { it::class.qualifiedName } ?: ("")
        )
        bundle.putString(
            FormFieldResolverBundleKey,
            submitter?.let { it::class.qualifiedName } ?: ("")
        )
        // A null dialog model is stored as null, and restore then leaves submitModel untouched.
        bundle.putParcelable(
            SubmitDialogModelBundleKey,
            submitModel.value
        )
        bundle.putParcelable(RecordBundleKey, record)
        bundle.putInt(CurrentStepBundleKey, mutableStepIndex.value ?: 0)
        // No "" fallback here: a missing handler is stored as null and restores as a null handler.
        bundle.putString(
            NetworkRequestHandlerBundleKey,
            config.networkRequestHandler?.let { it::class.qualifiedName }
        )
        bundle.putInt(DoneTextIdBundleKey, doneTextId)
    }
}
