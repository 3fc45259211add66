/*
 * Callback for a login attempt: success, or an error with optional title and text.
 */
package com.calvera.lib.onboarding;

public interface OnLoginRequestListener {

	void onSuccess();

	void onError();

	void onError(String errorTitle, String errorText);

}
