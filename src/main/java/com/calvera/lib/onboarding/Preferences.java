package com.calvera.lib.onboarding;

/**
 * Settings of the running wizard: the app name that QR codes must name (set by
 * LoginWizardActivity, read by QrLoginInfo).
 */
public final class Preferences {

    private static final Preferences INSTANCE = new Preferences();
    private String appName;

    private Preferences() { }

    public static Preferences getInstance() { return INSTANCE; }

    public String getAppName() { return appName; }

    public void setAppName(final String appName) { this.appName = appName; }
}
