/*
 * Maps a throwable to a message string that is never null.
 */
package com.calvera.inspection.model.network.executor.error

interface ThunderErrorMessageHandler {
	fun messageFrom(error: Throwable): String
}
