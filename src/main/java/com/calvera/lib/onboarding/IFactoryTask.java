/*
 * Creates the login request task, given its result listener and a context.
 */
package com.calvera.lib.onboarding;

import android.content.Context;

public interface IFactoryTask {
    IOnBoardingRequestTask createTask(OnLoginRequestListener onLoginRequestListener, Context context);
}
