/*
 * Contract for a lifecycle owner that starts a picker from an intent and receives its result
 * through the observable activityResult.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

interface PickerLauncher : LifecycleOwner {
    var activityResult: MutableLiveData<Intent?>
    var didLaunch: Boolean

    fun launchPicker(intent: Intent, xmlInfo: String?)

    companion object {
        const val INVALID_VALUES_TYPE_ERROR = "The type of the values returned by the picker is invalid"

        const val PICKER_REQUEST_CODE = 1111
    }
}
