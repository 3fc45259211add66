/*
 * Login form page of the wizard, where the user types a user name, password and server address. On
 * submit the fields are validated, copied into an OnBoardingData and handed to the activity's
 * request task. That same OnBoardingData survives recreation through saved instance state, and
 * setAccountDataBuilder fills the form from data decoded elsewhere. The activity's logo is hidden
 * while a field is edited with the keyboard up. A global layout listener pads the activity's
 * content view by the covered height and is removed in onDestroyView.
 */
package com.calvera.lib.onboarding;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class LoginPage extends LoginWizardPage implements View.OnFocusChangeListener, View.OnClickListener {

    private static final String STATE_ON_BOARDING_DATA = "OnBoardingDataBeingBuilt";
    private EditText userNameField;
    private EditText passwordField;
    private EditText urlField;
    private Button submit;
    private View contentView;
    private View logoView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * setAccountDataBuilder replaces this object wholesale, so any other values it carries from a
     * scanned code are submitted unchanged alongside the typed fields.
     */
    private OnBoardingData onBoardingData = new OnBoardingData();

    /**
     * The keyboard is hidden before validation, so field errors are visible. The login, password
     * and server address are copied into the builder here.
     */
    private void onSubmit() {
        // Hiding the keyboard first keeps the field errors set by validate visible.
        Utils.hideSoftKeyboard(getActivity());

        final String userName = userNameField.getText().toString();
        final String password = passwordField.getText().toString();
        final String serverUrl = urlField.getText().toString();

        // On failure nothing is copied into onBoardingData and no request is sent.
        if (!validate(userName, password, serverUrl)) { return; }

        onBoardingData.setLogin(userName);
        onBoardingData.setPassword(password);
        onBoardingData.setServerUrl(serverUrl);
        getLoginWizardActivity().getTask().executeLoginRequest(onBoardingData);
    }

    private void setUpContentView() {
        // Pads the content above the soft keyboard while it is shown
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
             public void onGlobalLayout() {
                 final Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                // The height of the view minus the visible window frame, which is positive while
                // the bottom is covered. Example: a view 1920 px tall with a 1200 px visible frame
                // gives 720 px of bottom padding.
                final int heightDiff = contentView.getHeight() - (r.bottom - r.top);
                if (heightDiff > 0) {
                    // Padding is only applied while it is zero, so repeated layout passes with the
                    // keyboard up do not re-pad, and a changed covered height is not applied until
                    // the cover goes away.
                    if (contentView.getPaddingBottom() == 0) {
                         contentView.setPadding(0, 0, 0, heightDiff);
                    }
                }
                else if (contentView.getPaddingBottom() != 0) {
                     // Once nothing is covered, the padding is cleared and the logo hidden by
                     // onClick or onFocusChange is shown again.
                     contentView.setPadding(0, 0, 0 , 0);
                     logoView.setVisibility(View.VISIBLE);
                }
            }
        };
        // The listener sits on the activity's content view, which outlives this fragment's view,
        // so it has to be removed in onDestroyView.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroyView() {
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Every field is checked, so each problem gets its own error in a single pass.
     */
    private boolean validate(final String userName, final String password, final String serverUrl) {
        boolean valid = true;
        if (userName.isEmpty()) {
            userNameField.setError(getString(R.string.fieldEmpty));
            valid = false;
        }

        if (password.isEmpty()) {
            passwordField.setError(getString(R.string.fieldEmpty));
            valid = false;
        }

        if (serverUrl.isEmpty()) {
            urlField.setError(getString(R.string.fieldEmpty));
            valid = false;
        }

        // An empty address also fails isValidUrl, so its wrong-address error replaces the
        // empty-field error set just above.
        if (!URLUtil.isValidUrl(serverUrl)) {
            urlField.setError(getString(R.string.errorServerURLWrong));
            valid = false;
        }

        return valid;
    }

    @Override
    public void onClick(final View view) {
        // Tapping any field hides the logo. It comes back through onFocusChange or when the
        // keyboard padding is cleared.
        if (view == userNameField || view == passwordField || view == urlField) { logoView.setVisibility(View.GONE); }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.onboarding_page_login, container, false);

        userNameField = view.findViewById(R.id.accountName);
        passwordField = view.findViewById(R.id.accountPassword);
        urlField = view.findViewById(R.id.accountServer);
        submit = view.findViewById(R.id.submit);

        userNameField.setOnFocusChangeListener(this);
        passwordField.setOnFocusChangeListener(this);
        urlField.setOnFocusChangeListener(this);

        userNameField.setOnClickListener(this);
        passwordField.setOnClickListener(this);
        urlField.setOnClickListener(this);

        passwordField.setTypeface(Typeface.DEFAULT);

        // The content view and logo belong to the activity, not this fragment's layout, so padding
        // and logo changes act on the whole window.
        contentView = getActivity().findViewById(android.R.id.content);
        contentView.setBackgroundResource(R.color.onboarding_backgroundColor);
        logoView = contentView.findViewById(R.id.app_logo);
        setUpContentView();

        if (savedInstanceState != null) {
            final OnBoardingData savedData = savedInstanceState.getParcelable(STATE_ON_BOARDING_DATA);
            // Restoring writes into the field views, so it has to come after they are looked up
            // above.
            if (savedData != null) { setAccountDataBuilder(savedData); }
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) { onSubmit(); }
        });

        passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event) {
                // Handles both the hardware Enter key and the IME Done action. Enter sends both a
                // down and an up event, so submitting only on down, or when there is no event,
                // gives one submit per press.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) { onSubmit(); }
                    // Enter and Done return false so default handling continues. Any other action
                    // returns true and is consumed.
                    return false;
                }
                return true;
            }
        });

        return view;
    }

    /**
     * Called by the activity when another page is selected, so errors and focus do not linger when
     * the user comes back.
     */
    @Override public void onDisappear() {
        userNameField.setError(null);
        passwordField.setError(null);
        urlField.setError(null);
        userNameField.clearFocus();
        passwordField.clearFocus();
        urlField.clearFocus();
    }

    @Override public void onFocusChange(final View view, final boolean hasFocus) {

        // The logo shows when focus leaves or the keyboard is not visible. It hides only while a
        // field has focus with the keyboard up.
        if (!hasFocus || !Utils.isKeyboardVisible(getActivity())) { logoView.setVisibility(View.VISIBLE); }
        else { logoView.setVisibility(View.GONE); }
    }

    @Override public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the password is refreshed from its field here. Login and server address are in the
        // object only if a submit or setAccountDataBuilder put them there.
        onBoardingData.setPassword(passwordField.getText().toString());
        outState.putParcelable(STATE_ON_BOARDING_DATA, this.onBoardingData);
    }

    /**
     * Must run after onCreateView, since it writes into the field views. The object passed in
     * becomes the one submitted later.
     */
    public void setAccountDataBuilder(final OnBoardingData onBoardingData) {
        this.onBoardingData = onBoardingData;
        userNameField.setText(onBoardingData.getLogin());
        passwordField.setText(onBoardingData.getPassword());
        urlField.setText(onBoardingData.getServerUrl());
    }
}
