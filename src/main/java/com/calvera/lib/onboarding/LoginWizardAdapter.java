/*
 * Supplies the wizard's two pages. Position 0 is the QR scanner page or the QR reader page, chosen
 * by the scanning-mode flag. Position 1 is the manual login page. The check-app flag is passed to
 * whichever first page is built.
 */
package com.calvera.lib.onboarding;

import android.app.Fragment;
import android.app.FragmentManager;

/**
 * Connection wizard is a View Pager controlled by an adapter.
 */
public class LoginWizardAdapter extends CustomFragmentPagerAdapter {
    /**
     * A constant, so it is valid when the base constructor calls getCount() to size its array
     * before this class's fields are set.
     */
    private static final int NUM_ITEMS = 2;
    private final Boolean isScanningMode;
    private final Boolean checkApp;

    public LoginWizardAdapter(final FragmentManager fragmentManager, final Boolean isScanningMode, final Boolean checkApp) {
        super(fragmentManager);
        this.isScanningMode = isScanningMode;
        this.checkApp = checkApp;
    }

    @Override public Fragment getItem(final int position) {
        if (position == 0) {
            // Unboxing means a null scanning-mode flag would throw here.
            return isScanningMode ? QrScannerPage.newInstance(checkApp)
                    : QrReaderPage.newInstance(checkApp);
        } else if (position == 1) {
            return new LoginPage();
        } else {
            // Not reached through the pager, which asks only for positions below NUM_ITEMS.
            return null;
        }
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }
}
