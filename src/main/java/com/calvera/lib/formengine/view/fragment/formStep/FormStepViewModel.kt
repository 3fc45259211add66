/*
 * Contract for the view model behind one form step screen: it exposes observed error text and list
 * setup, search and empty-state text, and scroll targets for the last edited field and the first
 * error, and it carries picker results and saved state across recreation.
 */
package com.calvera.lib.formengine.view.fragment.formStep

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormWizardViewModel

interface FormStepViewModel {

    val wizardModel: FormWizardViewModel
    var updateDispatcher: ((() -> Unit) -> Unit)?

    var activityResult: MutableLiveData<Intent?>
    val errorMessage: LiveData<String?>
    val recyclerViewConf: LiveData<RecyclerViewConfiguration>
    val hasSearch: Boolean
    val emptyStepTitle: String
    val emptyStepSubtitle: String
    val positionLastModifiedField: Int?
    val positionFirstFieldError: Int?
    var lastModifiedField: String?
    var didLaunch: Boolean

    fun update()
    fun onActivityResult(data: Intent?)
    fun restoreFromSaveInstanceState(bundle: Bundle)
    fun onSaveInstanceState(outState: Bundle)
}
