/*
 * Sorts lib.network exceptions into the ServerError flags and message, each computed lazily and
 * only once. Both login flags read loginError from a ServerAuthException, so any other exception,
 * or null, gives false.
 */
package com.calvera.inspection.model.network.executor.error

import android.content.Context
import com.calvera.inspection.R
import com.calvera.lib.network.exceptions.IServerExceptionMessageHandler
import com.calvera.lib.network.exceptions.ServerAuthException
import com.calvera.lib.network.exceptions.ServerAuthException.LoginError.EXPIRED_PW
import com.calvera.lib.network.exceptions.ServerAuthException.LoginError.LOGIN_PW
import com.calvera.lib.network.exceptions.ServerAuthException.LoginError.MAX_DEVICES
import com.calvera.lib.network.exceptions.ServerAuthException.LoginError.OTP_INVALID
import com.calvera.lib.network.exceptions.ServerConnectivityException
import com.calvera.lib.network.exceptions.ServerExceptionMessageHandler

internal class ServerErrorOld(
		private val error: Throwable?,
		private val context: Context,
		private val serverExceptionMessageHandler: IServerExceptionMessageHandler = ServerExceptionMessageHandler(context)
) : ServerError {
	override val isNetworkError: Boolean by lazy {
		error != null && error is ServerConnectivityException
	}
	override val isLoginError: Boolean by lazy {
		(error as? ServerAuthException)?.loginError?.let {
			listOf(
					EXPIRED_PW,
					OTP_INVALID,
					MAX_DEVICES,
					LOGIN_PW
			).contains(it)
		} ?: false
	}
	override val isLoginPasswordError: Boolean by lazy {
		(error as? ServerAuthException)?.loginError?.let {
			LOGIN_PW == it
		}	?: false
	}

	override val message: String? by lazy {
		// The type check smart casts error, so the first branch can read loginError. An error of
		// any other type, or null, has no message.
		when {
			error is ServerAuthException -> serverExceptionMessageHandler.messageWithCode(error.loginError)
			error is ServerConnectivityException -> context.resources.getString(R.string.errorOffline)
			else -> null
		}
	}
}
