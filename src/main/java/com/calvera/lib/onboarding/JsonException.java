/*
 * Checked exception for login JSON that cannot be parsed or lacks required fields, with an
 * optional cause.
 */
package com.calvera.lib.onboarding;

public class JsonException extends Exception {
    public JsonException(final String message) {
        super(message);
    }

    public JsonException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
