/*
 * Builds the Intent that opens the form engine's wizard for one form record. Each call first sets
 * the engine's submitter to InspectionFormRecordEndTask. The network request handler is then
 * attached as an extra, so the wizard screen can use it.
 */
package com.calvera.inspection.module.form

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calvera.inspection.module.mobileheader.formEngine.AutoCompleteRequestHandler
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl

class InspectionFormWizardFactory(val formEngine: FormEngine = FormEngineImpl.instance,
                                  private val formNetworkRequestHandler: FormNetworkRequestHandler = AutoCompleteRequestHandler()) : FormWizardFactory {

    override fun createFormWizardIntent(formRecord: FormRecord, fragmentActivity: FragmentActivity): Intent {
        // This changes a property on the engine before the intent is built. With the default
        // FormEngineImpl.instance, every other user of that shared instance sees the new
        // submitter.
        formEngine.submitter = InspectionFormRecordEndTask::class
        return formEngine.wizardIntent(fragmentActivity, formRecord).apply {
                // The receiving screen must read the handler back with this exact key.
                putExtra("FormNetworkRequestHandler", formNetworkRequestHandler)
            }
    }
}
