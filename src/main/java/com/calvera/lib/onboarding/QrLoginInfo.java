package com.calvera.lib.onboarding;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Locale;

import okhttp3.HttpUrl;

import okio.ByteString;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extract login info from a QR Code scan
 */
public class QrLoginInfo {
	
	private static final Logger LOG=LoggerFactory.getLogger(QrLoginInfo.class.getSimpleName());
	private OnBoardingData onBoardingData=new OnBoardingData();
	/**
	 * Only the URI constructor uses this; the JSON constructor never checks the app name.
	 */
	private Boolean checkApp = true;
	
	// URI Data part
	private static final String URI_CALVERA_DATA="nabdata";
	
	/**
	 * Raw JSON path: no app-name check, and no proxy URL is set.
	 */
	public QrLoginInfo(String jsonString) throws MalformedURLException, JSONException {
		extractJsonParameters(jsonString);
	}
	
	public QrLoginInfo(URI uri, Boolean checkApp) throws UnsupportedEncodingException, JSONException, MalformedURLException, QueryParameterNotFoundException, IllegalArgumentException, NullPointerException{
		this.checkApp = checkApp;
		// The proxy URL keeps only scheme and host; path, port and query are dropped and HttpUrl
		// renders it with a trailing slash. A non-http(s) scheme or a missing host throws, which
		// the handler treats as content that is not a URI.
		HttpUrl baseUri=new HttpUrl.Builder().scheme(uri.getScheme()).host(uri.getHost()).build();
		onBoardingData.setProxyUrl(baseUri.toString());
		extractUriParameters(uri);
	}

	/**
	 * Compares the application name with the path of the URI
	 * @param uri The extracted URI
	 * @throws MalformedURLException Thrown if the path doesn't match with the application name
	 */
	private void checkAppNameWithUri(URI uri) throws MalformedURLException {
		// Every slash is removed before comparing, so "/MyApp/" matches the app name "myapp". An
		// opaque URI has a null path and throws NullPointerException here.
		String path = uri.getPath().replaceAll("/", "").toLowerCase();
		String appName = Preferences.getInstance().getAppName();
		if (!path.contentEquals(appName.toLowerCase(Locale.US))) { //check on the application name
			throw new MalformedURLException("The "+appName+" application doesn't match with the given path "+path);
		}
	}
	
	/**
	 * Extracts the Login informations from a JSON string representation
	 * @param jsonString The JSON string
	 * @throws JSONException If the content of the string isn't a valid JSON object.
	 */
	private void extractJsonParameters(String jsonString) throws JSONException, MalformedURLException {
		LoginInfo qr;
		try {
			qr=LoginInfo.parse(jsonString);
		}
		catch(JsonException e) {
			LOG.error("Invalid login JSON object");
			// Rewrapped as org.json JSONException so callers handle a single type.
			throw new JSONException(e.getMessage());
		}
		LoginInfo.Authentication auth=qr.getAuthentication();
		onBoardingData.setLogin(auth.getLogin());
		onBoardingData.setPassword(auth.getPassword());
		onBoardingData.setGuest(auth.isGuest());
		
		// The server URL comes from the JSON, separately from the proxy URL taken from the URI.
		onBoardingData.setServerUrl(qr.getUrl());
		onBoardingData.setOtp(auth.getOtp());
		// Context is only set when present; otherwise it stays null.
		if(qr.getContext()!=null) {
			onBoardingData.setContext(qr.getContext());
		}
	}
	
	/**
	 * Extracts the URI parameters
	 * @param uri The qr code content URI
	 * @throws QueryParameterNotFoundException Thrown if the 'nabdata' query component is not found
	 */
	private void extractUriParameters(URI uri) throws UnsupportedEncodingException, MalformedURLException, JSONException, QueryParameterNotFoundException {
		if (checkApp)
			checkAppNameWithUri(uri);
		HttpUrl url=HttpUrl.get(uri);
		// Decoded value of the first "nabdata" parameter, or null when it is absent.
		String nabdataParam=url.queryParameter(URI_CALVERA_DATA);
		if(nabdataParam!=null)
			extractUriQueryComponentParameters(nabdataParam);
		else {
			throw new QueryParameterNotFoundException(uri, URI_CALVERA_DATA);
		}
	}
	
	/**
	 * Extracts the URI query component parameters.
	 * @param queryComponent Base64 encoding of JSON object
	 */
	private void extractUriQueryComponentParameters(String queryComponent) throws UnsupportedEncodingException, JSONException, MalformedURLException {
		// decodeBase64 returns null for invalid Base64, so utf8() then throws
		// NullPointerException, which the handler catches before trying raw JSON.
		ByteString decoded=ByteString.decodeBase64(queryComponent);
		String jsonString=decoded.utf8();
		extractJsonParameters(jsonString);
	}

	public OnBoardingData getOnBoardingData() {
		return onBoardingData;
	}
}
