/*
 * Lets the ViewModel provider build a MultipleObservationsListViewModel with the activity and the
 * optional ObservationsModel, arguments that the plain AndroidViewModelFactory cannot supply.
 */
package com.calvera.inspection.module.observation.multipleObservations

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calvera.inspection.module.observation.details.ObservationsModel

class MultipleObservationsListViewModelFactory(private val activity: FragmentActivity, private val observationsModel: ObservationsModel?) : ViewModelProvider.AndroidViewModelFactory(activity.application) {
    /**
     * Returns this view model whatever modelClass is requested, so the cast is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MultipleObservationsListViewModel(activity, observationsModel) as T
    }
}
