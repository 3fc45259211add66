/*
 * Creates the step view model for a fragment and fills in any collaborators it is not given.
 * Defaults are evaluated in parameter order, so the request executor and the resolver handler both
 * take the wizard model's custom resolver, and the field provider factory reuses that same
 * resolver handler.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvera.lib.formengine.controller.formSectionController.FormSectionControllerFactoryImpl
import com.calvera.lib.formengine.controller.provider.FormFieldProviderFactory
import com.calvera.lib.formengine.controller.provider.FormFieldProviderFactoryImpl
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModel
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandlerImpl
import com.calvera.lib.formengine.view.activity.FormWizardActivity

class FormStepViewModelFactory(
    private val activity: FragmentActivity,
    private val wizardModel: FormWizardViewModel,
    private val savedInstanceState: Bundle? = null,
    private val onLoadingError: (() -> Unit)? = null,
    private val requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(wizardModel.customFieldResolver),
    private val fieldResolverHandler: FieldResolverHandler = FieldResolverHandlerImpl(customResolver = wizardModel.customFieldResolver),
    private val formFieldProviderFactory: FormFieldProviderFactory =
        FormFieldProviderFactoryImpl(FormSectionControllerFactoryImpl(), fieldResolverHandler)) : ViewModelProvider.AndroidViewModelFactory(activity.application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Outside FormWizardActivity, the saved bundle is first restored into the wizard model so
        // that the new step model sees that state; a null bundle skips this step.
        if (activity !is FormWizardActivity) savedInstanceState?.run { wizardModel.restoreFromSaveInstanceState(this) }
        // modelClass is never consulted and the implementation is cast to T unchecked, so callers
        // must ask for a type it satisfies.
        return FormStepViewModelImpl(activity, wizardModel, requestExecutor,
            fieldResolverHandler, formFieldProviderFactory, onLoadingError = onLoadingError) as T
    }
}
