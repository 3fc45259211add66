/*
 * Builds the intent that opens LoginWizardInstabugActivity as the root of a new task. CLEAR_TASK
 * with NEW_TASK removes any existing back stack. A serializable OnBoardingFactoryTask goes into
 * the extras so the wizard can create its login task.
 */
package com.calvera.inspection.module.onBoarding

import android.content.Context
import android.content.Intent

import com.calvera.inspection.BuildConfig

class LoginWizardFactoryImpl : LoginWizardFactory {

    override fun getLoginWizardActivity(context: Context): Intent {
        val loginWizardActivity = Intent(context, LoginWizardInstabugActivity::class.java)
        loginWizardActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        loginWizardActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        loginWizardActivity.putExtra("FactoryTask", OnBoardingFactoryTask())
        loginWizardActivity.putExtra("AppName", "Inspection")
        // ScanningMode is true only when the build flag HAS_TEST_AUTO is false.
        loginWizardActivity.putExtra("ScanningMode", !BuildConfig.HAS_TEST_AUTO)
        return loginWizardActivity
    }

}
