/*
 * A serializable factory carried in the login wizard intent. Each createTask call builds a new
 * OnBoardingRequestTask for the given listener and context.
 */
package com.calvera.inspection.module.onBoarding

import android.content.Context

import com.calvera.lib.onboarding.IFactoryTask
import com.calvera.lib.onboarding.IOnBoardingRequestTask
import com.calvera.lib.onboarding.OnLoginRequestListener

import java.io.Serializable

class OnBoardingFactoryTask : IFactoryTask, Serializable {

    /**
     * Create on boarding request task
     */
    override fun createTask(
        onLoginRequestListener: OnLoginRequestListener,
        context: Context
    ): IOnBoardingRequestTask {
        // The context must also be a LifecycleOwner, because OnBoardingRequestTask casts it by
        // default.
        return OnBoardingRequestTask(onLoginRequestListener, context)
    }

}
