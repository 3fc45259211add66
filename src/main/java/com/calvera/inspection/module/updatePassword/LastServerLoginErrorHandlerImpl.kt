/*
 * Chooses and shows a dialog for the last server login error, returning it, or null when nothing
 * is shown. Nothing is shown offline or when no stored account data loads. A disabled user gets
 * the log-off dialog. Otherwise the account type decides: SSO users get the SSO error dialog only
 * for INVALID_USER_PASSWORD, the other handled type gets the invalid-credentials dialog, and any
 * other type gets none.
 */
package com.calvera.inspection.module.updatePassword

import android.app.Dialog
import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.model.thunder.LoginError
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.InspectionAccount
import com.calvera.inspection.utils.SignOutHandler
import com.calvera.lib.leatherman.network.ConnectivityHelper
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl

class LastServerLoginErrorHandlerImpl(
    private val connectivityHelper: ConnectivityHelper = ConnectivityHelperImpl(),
    private val account: InspectionAccount = Inspection.app.account,
    private val loginWizardPresenter: LoginWizardPresenter = LoginWizardPresenterImpl(),
    private val logOffDialogBuilder: LogOffDialogBuilder = LogOffDialogBuilderImpl(),
    private val invalidCredentialsDialogBuilder: InvalidCredentialsDialogBuilder = InvalidCredentialsDialogBuilderImpl(),
    private val ssoErrorDialogBuilder: SsoErrorDialogBuilder = SsoErrorDialogBuilderImpl()
) : LastServerLoginErrorHandler {

    override fun handle(error: LoginError, context: Context): Dialog? {
        // Checked before any account lookup, so errors seen offline produce no dialog.
        if (!connectivityHelper.isConnected(context)) return null
        // A null repository or null account data short-circuits the whole result to null.
        val dialogError = account.repository?.loadAccountData()?.let { accountData ->
            if (error == LoginError.USER_DISABLED) {
                showLogOffDialog(context)
            } else {
                when (accountData.type) {
                    AccountType.CalveraUser -> showInvalidCredentialDialog(context, error)
                    AccountType.SsoUser -> showSsoErrorDialog(context, error)
                    else -> null
                }
            }
        }

        return dialogError
    }

    private fun showLogOffDialog(context: Context): Dialog {
        return logOffDialogBuilder.setAccessRemoved(true)
            .setOnPositiveButtonTap {
                // Confirming signs the user out through SignOutHandler bound to the same context.
                SignOutHandler(context).logoff()
            }.show(context)
    }

    private fun showSsoErrorDialog(context: Context, error: LoginError): Dialog? {
        // Other SSO errors return null; the positive tap dismisses the dialog first, then opens
        // the login wizard.
        return if (error == LoginError.INVALID_USER_PASSWORD) {
            ssoErrorDialogBuilder.setOnPositiveButtonTap { dialog, _ ->
                dialog.dismiss()
                loginWizardPresenter.present(context)
            }.show(context)
        } else null
    }

    private fun showInvalidCredentialDialog(context: Context, error: LoginError): Dialog {
        // Any other error leaves the builder's type as previously set, so the dialog shows
        // whatever type the builder already held.
        if (error == LoginError.INVALID_USER_PASSWORD) {
            invalidCredentialsDialogBuilder.setDialogType(InvalidCredentialsDialogBuilder.Type.InvalidCredential)
        } else if (error == LoginError.PASSWORD_EXPIRED) {
            invalidCredentialsDialogBuilder.setDialogType(InvalidCredentialsDialogBuilder.Type.ExpiredPassword)
        }
        return invalidCredentialsDialogBuilder.show(context)
    }
}
