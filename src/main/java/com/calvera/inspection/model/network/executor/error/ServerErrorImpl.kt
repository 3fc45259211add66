/*
 * Sorts lib.thunder errors into the ServerError flags and message. Each property is lazy, so its
 * type checks and the message lookup run at most once, on first read.
 */
package com.calvera.inspection.model.network.executor.error

import android.content.Context
import com.calvera.lib.thunder.response.error.JSONServiceResponseServerError
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceLoginErrNum

internal class ServerErrorImpl(
		private val error: Throwable?,
		val context: Context,
		private val thunderErrorMessageHandler: ThunderErrorMessageHandler = ThunderErrorMessageHandlerImpl(context)
) : ServerError {

	override val isNetworkError: Boolean by lazy {
		error != null && error is ThunderError.Offline
	}
	override val isLoginError: Boolean by lazy {
		// A login error is either the dedicated invalid user or password error, or an unexpected
		// server error that wraps a Login response error.
		error is ThunderError.InvalidUserOrPasswordError || (error as? ThunderError.UnexpectedServerError)?.exception is JSONServiceResponseServerError.Login
	}
	override val isLoginPasswordError: Boolean by lazy {
		((error as? ThunderError.UnexpectedServerError)?.exception ?: (error as? ThunderError.InvalidUserOrPasswordError)?.exception)
				?.let {it as? JSONServiceResponseServerError.Login }
				?.errNum?.let { listOf(JSONServiceLoginErrNum.INVALID_USER_OR_PASSWORD,JSONServiceLoginErrNum.INVALID_AUTH_KEY,JSONServiceLoginErrNum.INVALID_RENEWAL_KEY).contains(it) } ?: false
	}

	override val message: String? by lazy {
		// Null when there is no error; otherwise the handler supplies a non-null message.
		error?.let { thunderErrorMessageHandler.messageFrom(it) }
	}
}
