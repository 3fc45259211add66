/*
 * Persists one Android account's login data through an EncryptedAccountManager and reads it back
 * as an AccountData object. Writes flatten AccountData into an EncryptedBundle of string entries
 * whose key names come from AccountBundleKeys, chosen with the api23 flag; the bundle then either
 * updates the existing account or adds a new one. Reads pull the same keys back into an
 * AccountDataBuilder. The last AccountData built or written is kept in a field, so later loads
 * return it without asking the account manager again. The deprecated update converts the network
 * library's AccountData and forwards it to the main update.
 */
package com.calvera.inspection.module.account;

import android.accounts.Account;
import android.os.Build;

import androidx.annotation.NonNull;

import com.calvera.inspection.module.account.builder.AccountDataBuilder;
import com.calvera.inspection.module.account.builder.AccountServerDataBuilder;
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager;
import com.calvera.lib.leatherman.cryptor.account.EncryptedBundle;
import com.calvera.lib.leatherman.cryptor.account.EncryptedBundleImpl;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InspectionAccountRepositoryImpl implements InspectionAccountRepository {

    /**
     * Used by exists() to list candidate accounts, so an Account whose type differs from this
     * string is never reported as existing.
     */
    public static final String ACCOUNT_TYPE = "com.calvera.inspection";

    private static final Logger LOG = LoggerFactory.getLogger(InspectionAccountRepositoryImpl.class.getSimpleName());
    @NonNull
    private final EncryptedAccountManager accountManager;
    @NonNull
    private Account account;
    /**
     * Cache shared by loadAccountData and update; it stays null while a build fails, so each load
     * retries reading the account manager until one succeeds.
     */
    @Nullable
    private AccountData accountData;
    /**
     * True on API level 23 (M) or higher; it is passed to every AccountBundleKeys lookup so reads
     * and writes on the same device resolve the same key names.
     */
    private Boolean api23 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public InspectionAccountRepositoryImpl(@NonNull EncryptedAccountManager accountManager, @NonNull Account account) {
        this.accountManager = accountManager;
        this.account = account;
    }

    /**
     * Converts AccountData into the bundle stored as account user data. The type code and context
     * are always written, the proxy and server URLs only when server data exists, and the SSO key
     * and expiry only when SSO data exists. Login and password are not in the bundle: the login is
     * the Account name and the password goes to saveData separately.
     */
    private EncryptedBundle accountData(AccountData accountData) {
        AccountServerData serverData = accountData.getServerData();
        EncryptedBundle bundle = new EncryptedBundleImpl(accountManager.getContext(),
                "com.calvera.inspection.module.security.AppCryptorKeys.appAccountKeyAlias");
        String typeCode = accountData.getType().getCode();
        bundle.putString(AccountBundleKeys.Type.version(api23), typeCode);
        if (serverData != null) {
            bundle.putString(AccountBundleKeys.ProxyUrl.version(api23), serverData.getProxyUrl());
            bundle.putString(AccountBundleKeys.ServerUrl.version(api23), serverData.getServerUrl());
        }
        bundle.putString(AccountBundleKeys.Context.version(api23), accountData.getContext());
        SsoAuthenticationData ssoAuthenticationData = accountData.getSsoAuthenticationData();
        if (ssoAuthenticationData != null) {
            bundle.putString(AccountBundleKeys.SsoKey.version(api23), ssoAuthenticationData.getKey());
            Date ssoKeyExpirationDate = ssoAuthenticationData.getKeyExpirationDate();
            // A missing expiry is stored as the current time, so when it is read back the key
            // already counts as expired or about to expire.
            if (ssoKeyExpirationDate == null) ssoKeyExpirationDate = new Date();
            // Locale.US with the same pattern that loadData parses with keeps the stored text
            // readable back on any device locale.
            String dateString = dateFormat(Locale.US).format(ssoKeyExpirationDate);
            bundle.putString(AccountBundleKeys.SsoKeyExpirationDate.version(api23), dateString);
        }
        return bundle;
    }

    /**
     * Produces text such as year-month-day, a literal T, hours:minutes:seconds, then a zone offset
     * like +0000. A new instance per call means no SimpleDateFormat is shared between callers; a
     * null locale falls back to the device default.
     */
    private static DateFormat dateFormat(@androidx.annotation.Nullable Locale locale) {
        if (locale == null) locale = Locale.getDefault();
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
    }

    /**
     * Reads the login (the Account name), the password and each user-data entry into the builder,
     * then returns the stored type so the caller can pass it to build. SSO fields are read only
     * when the type is SsoUser.
     */
    private AccountType loadData(AccountDataBuilder accountDataBuilder) {
        String userLogin = this.account.name;
        String userPassword = accountManager.getPassword(this.account);
        String typeCode = accountManager.getUserData(this.account, AccountBundleKeys.Type.version(api23));
        AccountType type = AccountType.code(typeCode);
        String proxyUrl = accountManager.getUserData(this.account, AccountBundleKeys.ProxyUrl.version(api23));
        String serverUrl = accountManager.getUserData(this.account, AccountBundleKeys.ServerUrl.version(api23));
        String context = accountManager.getUserData(this.account, AccountBundleKeys.Context.version(api23));

        // Server data is built even when both URLs are null, so the builder always receives a
        // server object.
        AccountServerDataBuilder serverDataBuilder = new AccountServerDataBuilder();
        serverDataBuilder.withProxyUrl(proxyUrl);
        serverDataBuilder.withServerUrl(serverUrl);
        AccountServerData serverData = serverDataBuilder.build();

        accountDataBuilder.withUserLogin(userLogin);
        accountDataBuilder.withUserPassword(userPassword);
        accountDataBuilder.withServerData(serverData);
        accountDataBuilder.withContext(context);

        if (type == AccountType.SsoUser) {
            Date ssoKeyExpirationDate;
            try {
                String expirationDateString = accountManager.getUserData(this.account, AccountBundleKeys.SsoKeyExpirationDate.version(api23));
                DateFormat dateFormat = dateFormat(Locale.US);
                ssoKeyExpirationDate = dateFormat.parse(expirationDateString);
            } catch (ParseException e) {
                ssoKeyExpirationDate = new Date();
                LOG.error("Date stored for account was in incorrect format.", e);
            }
            String ssoKey = accountManager.getUserData(this.account, AccountBundleKeys.SsoKey.version(api23));
            // The stored account password is passed as the third constructor argument and the
            // fourth is left null.
            SsoAuthenticationData ssoAuthenticationData = new SsoAuthenticationData(ssoKey, ssoKeyExpirationDate, userPassword, null);
            accountDataBuilder.withSsoAuthenticationInfo(ssoAuthenticationData);
        }
        return type;
    }

    /**
     * Called only for accounts that already exist; password first, then the encrypted user data.
     */
    private void saveAccountData(String userPassword, @NonNull EncryptedBundle data) {
        this.accountManager.setPassword(this.account, userPassword);
        accountManager.setUserData(this.account, data);
    }

    /**
     * exists() decides between updating the stored entries and adding the account with password
     * and bundle in one call.
     */
    private void saveData(String userPassword, @NonNull EncryptedBundle data) {
        if (exists()) {
            LOG.debug("Saving data for account named " + this.account);
            saveAccountData(userPassword, data);
        } else {
            LOG.debug("Creating new account named " + this.account);
            accountManager.addAccountExplicitly(this.account, userPassword, data);
        }
    }

    @Override
    public void delete() {
        // With no callback and no handler, the result of the removal is not observed here.
        this.accountManager.removeAccount(this.account, null, null);
    }

    @Override
    public boolean exists() {
        // Linear scan of this type's accounts; Account.equals compares both name and type.
        boolean exists = false;
        Account[] accounts = this.accountManager.getAccountsByType(ACCOUNT_TYPE);
        for (Account account : accounts) {
            if (this.account.equals(account)) {
                exists = true;
                break;
            }
        }
        return exists;
    }

    @Override
    @NonNull
    public Account getAccount() {
        return this.account;
    }

    @Nullable
    @Override
    public com.calvera.lib.network.account.AccountData load() {
        // Goes through the cached loadAccountData, so it shares its cache and null result.
        AccountData data = loadAccountData();
        return data != null ? data.toNetworkAccountData() : null;
    }

    @androidx.annotation.Nullable
    @Override
    public AccountData loadAccountData() {

        // A cached object is returned as-is, even if the account manager's entries were changed
        // since it was stored.
        if (this.accountData != null) return accountData;

        AccountDataBuilder accountDataBuilder = new AccountDataBuilder();
        AccountType accountType = loadData(accountDataBuilder);
        // build may return null when the read fields don't form a valid account for the type.
        this.accountData = accountDataBuilder.build(accountType);

        // Only logs when a type was stored but the rest is inconsistent; with no type the null
        // result is returned silently.
        if (accountType != null && this.accountData == null) {
            LOG.info("Failed to build account from data: " + accountDataBuilder.toString());
            LOG.error("Inconsistent data found for " + accountType.getCode() + " account type");
        }

        return this.accountData;
    }

    @Override
    public void update(@NonNull AccountData data) {
        // Stores to the account manager before caching, so if saving throws, the cache keeps its
        // previous value.
        saveData(data.accountPassword(), accountData(data));
        // The cache holds what was just stored, so a later load returns it.
        this.accountData = data;
    }

    @Deprecated
    @Override
    public void update(@NotNull com.calvera.lib.network.account.AccountData genericData) {
        // Each nested part is converted only when present; otherwise it stays null, and
        // accountData() then skips its bundle entries.
        SsoAuthenticationData ssoAuthenticationData = null;
        com.calvera.lib.network.account.SsoAuthenticationData ssoData = genericData.getSsoAuthenticationData();
        if (ssoData != null) {
            ssoAuthenticationData = new SsoAuthenticationData(
                    ssoData.getKey(),
                    ssoData.getKeyExpirationDate(),
                    ssoData.getRenewalKey(),
                    null
            );
        }

        AccountServerData accountServerData = null;
        com.calvera.lib.network.account.AccountServerData serverData = genericData.getServerData();
        if (serverData != null) {
            accountServerData = new AccountServerData(
                    serverData.getProxy(),
                    serverData.getServerPort(),
                    serverData.getProxyUrl(),
                    serverData.getServerUrl(),
                    serverData.getServerScheme(),
                    serverData.getServerHost(),
                    serverData.getServerPath(),
                    serverData.getServerScheme(),
                    serverData.getServerHost(),
                    serverData.getServerPort()
            );
        }
        // The type is mapped through its code string, so both libraries' type enums must share
        // codes.
        update(new AccountData(
                AccountType.code(genericData.getType().getCode()),
                accountServerData,
                genericData.getUserLogin(),
                genericData.getUserPassword(),
                genericData.getContext(),
                ssoAuthenticationData
        ));
    }

}
