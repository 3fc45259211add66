package com.calvera.inspection.module.onBoarding

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens the login wizard; implementations choose activity and extras.
 */
interface LoginWizardFactory {
    /**
     * Create an activity intent which is used to start activity with logging screen
     */
    fun getLoginWizardActivity(context: Context): Intent
}
