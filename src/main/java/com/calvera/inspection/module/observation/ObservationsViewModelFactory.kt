/*
 * Builds ObservationsViewModel from the stored activity and ignores modelClass, so it must only be
 * asked for that one view model type.
 */
package com.calvera.inspection.module.observation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ObservationsViewModelFactory(private val activity: AppCompatActivity) :
    ViewModelProvider.AndroidViewModelFactory(activity.application) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ObservationsViewModel(activity) as T
    }
}
