package com.calvera.stubs.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * The host's AccountManager as Android's: addAccountExplicitly takes user data with null values
 * (Android stores them as absent, getUserData gives null), where Robolectric's shadow throws.
 */
@Implements(AccountManager.class)
public class ShadowAccountManagerNullExtras extends ShadowAccountManager {
  @Implementation
  @Override
  protected boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
    Bundle set = new Bundle();
    if (userdata != null)
      for (String key : userdata.keySet()) if (userdata.get(key) != null) set.putString(key, userdata.get(key).toString());
    return super.addAccountExplicitly(account, password, set);
  }
}
