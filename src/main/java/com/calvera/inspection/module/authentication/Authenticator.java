/*
 * Answers the Android account framework for this app's accounts. Adding an account, or asking for
 * a token when none is cached, returns an Intent to the login wizard instead of a result;
 * AccountManager launches it, and the wizard gets the AccountAuthenticatorResponse in its extras
 * so it can report back. A token AccountManager already holds is returned directly. Feature checks
 * always answer false, and property editing and credential confirmation or update just return
 * null.
 */
package com.calvera.inspection.module.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calvera.inspection.module.onBoarding.LoginWizardFactoryImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Authenticator extends AbstractAccountAuthenticator {

    /**
     * Token type names paired with the human-readable labels that getAuthTokenLabel returns for
     * them.
     */
    private static final String
            AUTH_TOKEN_TYPE_FULL_ACCESS = "Full access",
            AUTH_TOKEN_TYPE_FULL_ACCESS_LABEL = "Full access to an inspection account";
    private static final String
            AUTH_TOKEN_TYPE_READ_ONLY = "Read only",
            AUTH_TOKEN_TYPE_READ_ONLY_LABEL = "Read only access to an inspection account";
    private static final Logger LOG = LoggerFactory.getLogger(Authenticator.class.getSimpleName());
    private final Context context;

    public Authenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        LOG.debug("> addAccount");
        // The extra keys here are plain strings, so the wizard activity that reads them has to use
        // the same spellings.
        final Intent intent = new LoginWizardFactoryImpl().getLoginWizardActivity(context);
        intent.putExtra("AUTH_TYPE", authTokenType);
        intent.putExtra("IS_ADDING_ACCOUNT", true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle bundle = new Bundle();
        // Putting the Intent under KEY_INTENT tells AccountManager to start that activity rather
        // than treat the bundle as the finished result.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) {
        LOG.debug("> getAuthToken");

        AccountManager am = AccountManager.get(context);

        // peekAuthToken returns only a token AccountManager has already stored for this account
        // and type, without contacting any server.
        final String authToken = am.peekAuthToken(account, authTokenType);

        LOG.debug("> peekAuthToken returned - " + (TextUtils.isEmpty(authToken) ? "no token" : "a token"));

        // Return the cached token if there is one
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // No cached token: ask the user to log in again
        final Intent intent = new LoginWizardFactoryImpl().getLoginWizardActivity(context);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra("AUTH_TYPE", authTokenType);
        // Passing the account name lets the wizard re-authenticate that account; IS_ADDING_ACCOUNT
        // is not set on this path.
        intent.putExtra("ACCOUNT_NAME", account.name);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        switch (authTokenType) {
            case AUTH_TOKEN_TYPE_FULL_ACCESS:
                return AUTH_TOKEN_TYPE_FULL_ACCESS_LABEL;
            case AUTH_TOKEN_TYPE_READ_ONLY:
                return AUTH_TOKEN_TYPE_READ_ONLY_LABEL;
            default:
                // Unknown types get a generated label; for example, "Sync" yields "Sync (Label)".
                return authTokenType + " (Label)";
        }
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        final Bundle result = new Bundle();
        // Every feature query is answered false, whatever features are asked for.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        return null;
    }

}
