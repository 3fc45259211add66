/*
 * Starts the login wizard activity and hands it a fresh on-boarding factory task, two app-name
 * strings read from resources and a scanning-mode flag.
 */
package com.calvera.inspection.module.updatePassword

import android.content.Context
import android.content.Intent

import com.calvera.inspection.BuildConfig
import com.calvera.inspection.R
import com.calvera.inspection.module.onBoarding.LoginWizardInstabugActivity
import com.calvera.inspection.module.onBoarding.OnBoardingFactoryTask

internal class LoginWizardPresenterImpl(
        private val hasTestAuto: Boolean = BuildConfig.HAS_TEST_AUTO
) : LoginWizardPresenter {

    override fun present(context: Context) {
        val task = OnBoardingFactoryTask()

        val intent = Intent(context, LoginWizardInstabugActivity::class.java)
        intent.putExtra("FactoryTask", task)
        intent.putExtra("AppName", context.getString(R.string.authenticator_label))
        intent.putExtra("ScreenAppName", context.getString(R.string.appName))
        // Scanning mode is the inverse of hasTestAuto, which defaults to the build-config flag, so
        // a build with test automation starts with scanning off.
        intent.putExtra("ScanningMode", !hasTestAuto)

        context.startActivity(intent)
    }
}
