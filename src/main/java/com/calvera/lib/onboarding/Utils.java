/*
 * Static helpers that hide the soft keyboard and report whether an input method is accepting text.
 */
package com.calvera.lib.onboarding;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class Utils {

	/**
	 * Hide the soft keyboard if it's present
	 * @param activity The current activity
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (activity.getCurrentFocus() != null)
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}

	public static boolean isKeyboardVisible(Activity activity)
	{
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A null InputMethodManager counts as no keyboard.
		return imm != null && imm.isAcceptingText();
	}
}
