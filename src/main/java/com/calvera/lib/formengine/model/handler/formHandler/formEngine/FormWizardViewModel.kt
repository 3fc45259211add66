/*
 * Declares the state and operations a step-by-step form wizard screen relies on: the current step
 * index and its validity as observable LiveData, the form, record and collaborators used to build
 * and submit it, navigation between steps, and saving and restoring that state through a Bundle.
 */
package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.calvera.lib.formengine.controller.configuration.FormConfiguration
import com.calvera.lib.formengine.model.database.repository.RepositoryFactory
import com.calvera.lib.formengine.model.handler.FormWizardEndTask
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.FormStep
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.reporting.FormBugReporting
import com.calvera.lib.formengine.view.dialog.SubmitFormDialogModel

interface FormWizardViewModel {
    /**
     * Observable step position that observers can react to as the wizard moves between steps.
     */
    val mutableStepIndex: MutableLiveData<Int>
    val autoMoveToNextStep: Boolean

    val currentForm: Form
    val currentStep: FormStep
    val stepTitle: String
    val title: String
    /**
     * Observable validity of the step being shown, which a screen can watch to enable or block
     * moving on.
     */
    val isCurrentStepValid: MutableLiveData<Boolean>
    val nbSteps: Int

    var config: FormConfiguration
    var record: FormRecordInternal
    var customFieldResolver: FieldResolver?
    var doneTextId: Int
    var repositoryFactory: RepositoryFactory
    var submitModel: MutableLiveData<SubmitFormDialogModel>
    var bugReporting: FormBugReporting?
    var submitter: FormWizardEndTask?

    fun isFirstStep(): Boolean
    fun isLastStep(): Boolean
    fun moveToPreviousStep()
    fun moveToNextStep(context: Context)
    var isRecordModifiedInCurrentStep: Boolean
    fun saveInstanceState(bundle: Bundle)
    fun restoreFromSaveInstanceState(bundle: Bundle)
}
