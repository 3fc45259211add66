/*
 * Maps lib.thunder errors to localized message strings from the app's resources. messageFrom
 * dispatches on the error type, and it splits unexpected server errors by the exception they wrap.
 * Login errors are then resolved by error number in messageFromLoginError. At each level, an
 * unmatched case falls back to the unable-to-connect message, so a string is always returned.
 */
package com.calvera.inspection.model.network.executor.error

import android.content.Context
import com.calvera.inspection.R
import com.calvera.lib.thunder.response.error.JSONServiceResponseServerError
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceLoginErrNum

internal class ThunderErrorMessageHandlerImpl(private val context: Context) : ThunderErrorMessageHandler {

	private fun messageFromLoginError(error: JSONServiceResponseServerError.Login): String {
		return when (error.errNum) {
			JSONServiceLoginErrNum.EXPIRED_PASSWORD -> context.getString(R.string.errorPasswordExpired)
			JSONServiceLoginErrNum.INVALID_OTP -> context.getString(R.string.errorOtpInvalid)
			JSONServiceLoginErrNum.EXPIRED_AUTH_KEY -> context.getString(R.string.errorAuthExpired)
			// These three credential numbers share one message. They are the same set that
			// ServerErrorImpl treats as password errors.
			JSONServiceLoginErrNum.INVALID_USER_OR_PASSWORD,
			JSONServiceLoginErrNum.INVALID_AUTH_KEY,
			JSONServiceLoginErrNum.INVALID_RENEWAL_KEY -> context.getString(R.string.errorUserIdPasswordWrong)
			JSONServiceLoginErrNum.DISABLE_USER -> context.getString(R.string.errorAccountDisabled)
				else -> context.getString(R.string.errorUnableToConnectToServer)
		}
	}

	override fun messageFrom(error: Throwable): String {
		return when (error) {
			is ThunderError.UnexpectedServerError -> {
				// Binding the exception in the when subject lets each branch smart cast it. For
				// example, an ApplicationServer exception gets the application server message.
				when (val exception = error.exception) {
					is JSONServiceResponseServerError.Login -> messageFromLoginError(exception)
					is JSONServiceResponseServerError.ApplicationServer -> context.getString(R.string.errorApplicationServer)
				else -> context.getString(R.string.errorUnableToConnectToServer)
				}
			}
			is ThunderError.Offline -> context.getString(R.string.errorOffline)
			// lib.thunder reports a refused password (errNum 1) as its own error type.
			is ThunderError.InvalidUserOrPasswordError -> context.getString(R.string.errorUserIdPasswordWrong)
			else -> context.getString(R.string.errorUnableToConnectToServer)
		}
	}
}
