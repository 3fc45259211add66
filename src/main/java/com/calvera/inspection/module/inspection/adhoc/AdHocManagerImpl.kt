/*
 * Chooses and launches the screen for an ad hoc inspection. A flag is fixed once when the object
 * is built, from a build setting and a stored preference. It picks one of two routes. The
 * mobile-builder route looks up the inspection form in the form engine and opens a form wizard on
 * one of its records. The other route starts AddInspectionActivity for a result. getAdHocIntent
 * makes the same choice but returns an intent instead of launching. Whether ad hoc is offered at
 * all comes from a separate preference, read on each call.
 */
package com.calvera.inspection.module.inspection.adhoc

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.module.form.FormWizardFactory
import com.calvera.inspection.module.form.InspectionFormWizardFactory
import com.calvera.inspection.module.inspection.AddInspectionActivity
import com.calvera.inspection.module.inspection.AddInspectionMobileBuilderActivity
import com.calvera.inspection.module.main.MainActivityOnActivityResultHandler
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import java.util.UUID
import org.slf4j.LoggerFactory

class AdHocManagerImpl(val preferences: CustomSharedPreferences = Inspection.app.preferences,
                       private val formEngine: FormEngine = FormEngineImpl.instance,
                       private val wizardFactory: FormWizardFactory = InspectionFormWizardFactory(),
                       adHocBuildConfig: Boolean = BuildConfig.IS_AD_HOC_MOBILE_BUILDER_ENABLED) : AdHocManager {

    /**
     * Both the build flag and the preference must be true, for example true and false gives false.
     * Because it is read only at construction, a later preference change needs a new instance.
     */
    private val adHocWithMobileBuilderEnabled = adHocBuildConfig && preferences.configurationInspectionAdHocMobileBuilder

    companion object {
        private val LOG = LoggerFactory.getLogger(AdHocManagerImpl::class.java.simpleName)
    }

    private fun startAdHocWithMobileBuilder(fragmentActivity: FragmentActivity) {
        val form = try {
            formEngine.findFirstFormBy(FormIdentifierTag.INSPECTION_FORM.value, FormPermissionModes.VIEW_ADD)
        } catch (e: Error) {
            LOG.error("Unable to find form, with error: ${e.localizedMessage}")
            null
        }

        // Reuse the existing inspection record if there is one, otherwise create a new one
        val formRecord = form?.records?.find{ it.tableRecord.uniqueId == FormIdentifierTag.INSPECTION_FORM.value}
                ?: form?.findOrCreateRecord(UUID.randomUUID().toString())

        // With no form or no record, nothing is started and the caller gets no signal.
        if (formRecord != null) {
            val intent = wizardFactory.createFormWizardIntent(formRecord, fragmentActivity)
            fragmentActivity.startActivity(intent)
        }
    }

    override fun isAdHocEnabled() = preferences.configurationAdHocInspections

    /**
     * The classic route uses startActivityForResult so the main activity's result handler can
     * match ADD_INSP_REQUEST_CODE.
     */
    override fun startAdHoc(fragmentActivity: FragmentActivity) {
        if (adHocWithMobileBuilderEnabled) {
            startAdHocWithMobileBuilder(fragmentActivity)
        } else {
            val intent = Intent(fragmentActivity, AddInspectionActivity::class.java)
            fragmentActivity.startActivityForResult(intent, MainActivityOnActivityResultHandler.ADD_INSP_REQUEST_CODE)
        }
    }

    /**
     * On the mobile-builder route this targets AddInspectionMobileBuilderActivity rather than the
     * wizard intent that startAdHoc builds.
     */
    override fun getAdHocIntent(context: Context): Intent {
        return if (adHocWithMobileBuilderEnabled) Intent(context, AddInspectionMobileBuilderActivity::class.java)
        else Intent(context, AddInspectionActivity::class.java)
    }
}
