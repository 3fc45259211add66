/*
 * Gives the view model provider a wizard view model built from one fixed record and repository
 * factory, defaulting to RepositoryFactoryImpl.
 */
package com.calvera.lib.formengine.model.handler.formHandler.formEngine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calvera.lib.formengine.model.database.repository.RepositoryFactory
import com.calvera.lib.formengine.model.database.repository.RepositoryFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal

class FormWizardViewModelFactory(
    val activity: FragmentActivity,
    private val record: FormRecordInternal,
    private val repositoryFactory: RepositoryFactory = RepositoryFactoryImpl()
):
    ViewModelProvider.AndroidViewModelFactory(activity.application) {
    /**
     * Ignores the requested class and always builds FormWizardViewModelImpl, so the unchecked cast
     * holds only for that class or its supertypes.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return FormWizardViewModelImpl(
            record,
            repositoryFactory
        ) as T
    }
}
