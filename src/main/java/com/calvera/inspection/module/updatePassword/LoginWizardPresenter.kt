package com.calvera.inspection.module.updatePassword

import android.content.Context

/**
 * Interface to present the Login wizard during onBoarding process
 * defines how to present the wizard & that's it. One should know
 * what has to be passed to the factory and this present method.
 */
interface LoginWizardPresenter {
    /**
     * presents the FactoryTask user with the context passed
     * in parameters.
     */
    fun present(context: Context)
}
