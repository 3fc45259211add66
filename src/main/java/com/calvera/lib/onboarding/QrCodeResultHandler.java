package com.calvera.lib.onboarding;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns scanned or typed QR content into login info for the activity, and shows an error dialog
 * when neither accepted format parses.
 */
public class QrCodeResultHandler {
	
	private static final Logger LOG = LoggerFactory.getLogger(QrCodeResultHandler.class.getSimpleName());

	private final LoginWizardActivity activity;
	private final DisplayDialog.OnDismissListener dismissListener;
	private DisplayDialog dialog;
	private boolean handleInProgress = false;
	
	public QrCodeResultHandler(LoginWizardActivity activity, DisplayDialog.OnDismissListener dismissListener) {
		this.activity=activity;
		this.dismissListener=dismissListener;
	}
	
	/**
	 * Shows an error dialog when the QR code content can't be processed.
	 * @param e1 Exception raised when trying to decode the QR code content to URI then to JSON
	 * @param e2 Exception raised when trying to decode the QR code content directly to JSON
	 */
	private void handleQrCodeContentError(Exception e1, Exception e2) {
		LOG.warn("Invalid QR code content");
		LOG.debug("Exception when decoding to URI then to JSON: "+e1.getMessage());
		LOG.debug("Exception when decoding directly to JSON: "+e2.getMessage());
		dialog=new DisplayDialog().setOnDismissListener(dismissListener);
		dialog.show(activity.getResources().getString(R.string.invalidQRCode),activity.getResources().getString(R.string.invalidQrCodeMessage),activity);
	}


	/**
	 * Handles the content scanned from QR code.
	 * To be a valid content, either:
	 * - the content must be a correctly formatted URI whose query component contains the JSON encoded in Base64.
	 * - the content must be the JSON object itself.
	 *
	 * @param result The scanned content
	 * @param checkApp Whether the URI path must match the application name
	 */
	public void onQrCodeResult(String result, Boolean checkApp) {
		// A result arriving while another is still being handled is dropped; the flag is cleared
		// before each return below.
		if(handleInProgress)
			return;
		handleInProgress=true;
		// Closes any dialog left from an earlier invalid result before handling this one.
		if(dialog!=null)
			dialog.dismiss();

		// First try the content as a URI carrying Base64 JSON in its query; any listed failure
		// falls back to reading the whole content as JSON.
		try {
			URI uri=new URI(result);
			QrLoginInfo qrLoginInfo = new QrLoginInfo(uri, checkApp);
			activity.loginInfoProvided(qrLoginInfo);
			handleInProgress=false;
			return;
		}
		catch(URISyntaxException | QueryParameterNotFoundException | UnsupportedEncodingException | JSONException | MalformedURLException | IllegalArgumentException | NullPointerException e1) {
			// Exception while trying to decode QR code content to URI then to JSON
			e1.getMessage();
			try {
				QrLoginInfo qrLoginInfo=new QrLoginInfo(result);
				activity.loginInfoProvided(qrLoginInfo);
				handleInProgress=false;
				return;
			}
			catch(JSONException | MalformedURLException e2) {
				// Exception while trying to decode QR code content directly to JSON
				e2.getMessage();
				// Both exceptions are logged so either decoding path can be diagnosed.
				handleQrCodeContentError(e1,e2);
				handleInProgress=false;
				return;
			}
		}
	}
}
