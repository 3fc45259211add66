/*
 * Base for wizard pages. It keeps a typed reference to the hosting LoginWizardActivity between
 * attach and detach, and offers empty onAppear and onDisappear hooks that the activity calls on
 * page changes.
 */
package com.calvera.lib.onboarding;

import android.app.Activity;
import android.app.Fragment;

/**
 * Abstract class to facilitate implementation of a new page in login wizard.
 */
public abstract class LoginWizardPage extends Fragment {

    private LoginWizardActivity loginWizardActivity;

    public LoginWizardActivity getLoginWizardActivity() { return loginWizardActivity; }

    @Override public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            loginWizardActivity = (LoginWizardActivity) activity;
        } catch (final ClassCastException e) {
            // Any other host fails at attach, with a message naming it.
            throw new ClassCastException(activity.toString() + " must be an instance of LoginWizardActivity");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // getLoginWizardActivity returns null after detach, so callers must not use it once the
        // page is detached.
        loginWizardActivity = null;
    }

    public void onAppear() { }

    public void onDisappear() { }
}
