/*
 * Hosts the two-page login wizard, a code scanner or reader page plus a manual login page, in a
 * view pager whose swipes are blocked, so pages change only in code or with Back. Intent extras
 * set the app names, scanning mode, app check and a serializable factory that builds the login
 * request task with this activity as its listener. Decoded codes reach loginInfoProvided, which
 * either sends the request at once or moves to the prefilled login page. onSuccess finishes the
 * activity, while onError returns to the scanner and re-enables it. Camera permission is checked
 * at creation and asked again through a non-cancelable dialog after a denial.
 */
package com.calvera.lib.onboarding;

import android.Manifest;
import android.accounts.AccountAuthenticatorActivity;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginWizardActivity extends AccountAuthenticatorActivity implements ViewPager.OnPageChangeListener, OnLoginRequestListener {

    /**
     * Intent extra keys read in onCreate. The two boolean ones default to true when absent.
     */
    public static final String CHECK_APP = "CheckApp";
    public static final String APP_NAME = "AppName";
    public static final String SCREEN_APP_NAME = "ScreenAppName";
    public static final String SCANNING_MODE = "ScanningMode";
    public static final String FACTORY_TASK = "FactoryTask";

    /**
     * Matched in onRequestPermissionsResult; other request codes are ignored.
     */
    private static final int PERMISSIONS_REQUEST_CODE_CAMERA = 1;
    /**
     * These indexes match the positions LoginWizardAdapter.getItem builds.
     */
    private static final int SCANNER_PAGE = 0;
    private static final int LOGIN_PAGE = 1;
    private static final Logger LOG = LoggerFactory.getLogger("LoginWizardActivity");

    private LoginWizardAdapter adapter;
    private String appName;
    private IOnBoardingRequestTask task;
    private CustomViewPager viewPager;
    private DisplayDialog errorDialog;
    private Boolean inScanningMode;
    private Boolean checkApp = true;

    /**
     * shouldShowRequestPermissionRationale is true after an earlier denial, so that case gets the
     * explanation dialog first. When the user chose not to be asked again, it is false and the
     * system request is denied straight away.
     */
    private void checkCameraPermission() {
        boolean permissionAlreadyGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (permissionAlreadyGranted) {
            LOG.debug("Camera permission already granted");
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                LOG.info("User has previously denied camera permission");
                showCameraPermissionRequiredDialog();
            } else {
                LOG.debug("Requesting camera permission for the first time");
                requestCameraPermission();
            }
        }
    }


    /**
     * Can be null while the adapter has no fragment registered at that position.
     */
    private LoginWizardPage getQrScannerPage() {
        return (LoginWizardPage) adapter.getRegisteredFragment(SCANNER_PAGE);
    }

    /**
     * Returns true only for an index from 0 to getCount()-1. The result tells the Back handling
     * whether a page change happened.
     */
    private boolean goPage(final int page) {
        if (page < 0) { return false; }

        if (page < adapter.getCount()) {
            viewPager.setCurrentItem(page);
            return true;
        }

        return false;
    }

    private void handleCameraPermissionResult(@NonNull int[] grantResults) {

        // An empty result array, as for an interrupted request, counts as a denial.
        boolean permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            LOG.info("Camera permission granted");
        } else {
            LOG.warn("Camera permission denied");
            // The dialog cannot be cancelled, and its only button requests the permission again.
            // It is not shown once the system no longer asks the user.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                showCameraPermissionRequiredDialog();
            }
        }
    }

    private boolean isDisplayingScanner() { return viewPager.getCurrentItem() == SCANNER_PAGE; }

    /**
     * From the login page this goes to the scanner and returns true. On the scanner page the index
     * is -1, so it returns false.
     */
    private boolean previousPage() { return goPage(viewPager.getCurrentItem() - 1); }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(LoginWizardActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CODE_CAMERA);
    }

    private void setViewPager() {
        // The adapter reads both flags once, so they must be set before this runs, as onCreate
        // does.
        adapter = new LoginWizardAdapter(getFragmentManager(), inScanningMode, checkApp);
        viewPager = findViewById(R.id.connection_wizard_viewpager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override public boolean onTouch(final View v, final MotionEvent event) {
                // Using this to disable swipe between the pages
                return true;
            }
        });
    }

    private void showCameraPermissionRequiredDialog() {
        new AlertDialog.Builder(LoginWizardActivity.this)
                .setIcon(R.drawable.onboarding_ic_alert_36dp_grey600)
                .setTitle(R.string.cameraPermissionRequiredTitle)
                .setMessage(R.string.cameraPermissionRequiredMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        requestCameraPermission();
                    }
                })
                .show();
    }

    public String getAppName() { return appName; }

    public IOnBoardingRequestTask getTask() { return task; }

    /**
     * Called once user QR code is scanned and decoded or has provided login info.
     *
     * @param loginInfo   QR code content
     */
    public void loginInfoProvided(final QrLoginInfo loginInfo) {
        final OnBoardingData onBoardingData = loginInfo.getOnBoardingData();
        // An OTP or guest code holds enough to log in and is sent at once. Data arriving while the
        // login page is shown is also sent as is. Otherwise the user is moved to the login page
        // with the decoded values filled in to finish there.
        if (onBoardingData.getOtp() != null) {
            task.executeLoginRequest(onBoardingData);
        } else if (onBoardingData.getGuest()) {
            LOG.debug("QR code contained guest user info.");
            task.executeLoginRequest(onBoardingData);
        } else if (viewPager.getCurrentItem() == LOGIN_PAGE) {
            task.executeLoginRequest(onBoardingData);
        } else {
            LOG.debug("QR code contained Acmecorp user info.");
            goPage(LOGIN_PAGE);
            // goPage has just set the pager, so the current item is LOGIN_PAGE and the cast to
            // LoginPage holds.
            final LoginPage loginPage = (LoginPage) adapter.getRegisteredFragment(viewPager.getCurrentItem());
            loginPage.setAccountDataBuilder(onBoardingData);
        }
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the layout is inflated below so the layout uses the fullscreen theme.
        setTheme(R.style.Onboarding_AppTheme_Fullscreen);

        appName = getIntent().getStringExtra(APP_NAME);

        // getBooleanExtra returns the default true when the extra is missing.
        Boolean extra = getIntent().getBooleanExtra(SCANNING_MODE, true);
        inScanningMode = extra;
        extra = getIntent().getBooleanExtra(CHECK_APP, true);
        checkApp = extra;

        super.setContentView(R.layout.onboarding_activity_wizard_connection);
        setViewPager();
        final TextView appNameText = findViewById(R.id.app_name);

        // Initialize task
        IFactoryTask factory = (IFactoryTask) getIntent().getSerializableExtra(FACTORY_TASK);

        // The FACTORY_TASK extra is required; without it factory is null and this call throws. The
        // activity serves as both result listener and context.
        task = factory.createTask(this, this);

        // App name to display may be different from app name otherwise
        final String screenAppName = getIntent().getStringExtra(SCREEN_APP_NAME);
        if (screenAppName != null) { appNameText.setText(screenAppName); }
        else { appNameText.setText(appName); }

        Preferences.getInstance().setAppName(appName);
        // Runs on every creation, including after recreation. An already granted permission only
        // logs.
        checkCameraPermission();
    }

    @Override public void onDestroy() {
        // Lets the task drop a pending request, and dismisses the error dialog so it does not
        // outlive this activity's window.
        task.cancelLoginRequest();

        if (errorDialog != null) { errorDialog.dismiss(); }

        super.onDestroy();
    }

    @Override public void onError(final String title, final String message) {
        // Only cancelling the dialog runs this listener, which re-enables the scanner page and
        // returns to it.
        errorDialog = new DisplayDialog()
            .setOnDismissListener(new DisplayDialog.OnDismissListener() {
                @Override public void onDismiss() {
                    getQrScannerPage().onAppear();
                    if (!isDisplayingScanner()) { goPage(SCANNER_PAGE); }
                }
            });

        errorDialog.show(title, message, this);
    }

    @Override public boolean onKeyDown(final int keyCode, @NonNull final KeyEvent event) {
        // Back first steps to the previous page. Only on the first page, where previousPage
        // returns false, does the default Back handling run.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK ? previousPage() || super.onKeyDown(keyCode, event) :
                super.onKeyDown(keyCode, event);
    }

    @Override public void onPageScrollStateChanged(final int state) {     }

    @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {     }

    @Override public void onPageSelected(final int position) {
        // Hides the keyboard on every page change.
        Utils.hideSoftKeyboard(this);

        final LoginWizardPage current = getQrScannerPage();
        // Both notifications are skipped until the scanner fragment is registered. With two pages,
        // the login page is told it disappears exactly when the scanner page is selected.
        if (current != null) {
            if (position == SCANNER_PAGE) {    current.onAppear();     }
            else { current.onDisappear(); }

            if (position != LOGIN_PAGE) {
                ((LoginPage) adapter.getRegisteredFragment(LOGIN_PAGE)).onDisappear();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_CODE_CAMERA) { handleCameraPermissionResult(grantResults); }
    }

    @Override public void onSuccess() {
        // A successful login ends the wizard.
        finish();
    }

    @Override public void onError() {
        // Reset qr reader -> enable decoding again
        getQrScannerPage().onAppear();
        if (!isDisplayingScanner()) { goPage(SCANNER_PAGE); }
    }
}
