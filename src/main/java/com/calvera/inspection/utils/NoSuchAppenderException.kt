package com.calvera.inspection.utils

/**
 * Exception class for when no appender found for the given logging
 * appender class
 */
class NoSuchAppenderException : Exception {
	constructor(detailMessage: String) : super(detailMessage)
	/**
	 * Keeps the underlying cause for stack traces along with the message.
	 */
	constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)
}
