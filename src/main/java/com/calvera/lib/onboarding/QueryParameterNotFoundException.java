/*
 * Checked exception raised when a required query parameter is absent from a URI; the message names
 * both.
 */
package com.calvera.lib.onboarding;

import java.net.URI;

public class QueryParameterNotFoundException extends Exception {
	public QueryParameterNotFoundException(URI uri, String queryParameter) {
		super("URI query parameter '"+queryParameter+"' not found in url "+uri.toString());
	}
}
