/*
 * Supplies AccountData to the dependency graph by calling the module's accountData$app_prodRelease
 * on each get(). Unlike the other module factories here, it passes the result on without a null
 * check, and it caches nothing.
 */
package com.calvera.inspection.injections;

import com.calvera.inspection.module.account.AccountData;

import dagger.internal.Factory;

public final class CalveraServerModule_AccountData$app_prodReleaseFactory implements Factory<AccountData> {
  private final CalveraServerModule module;

  public CalveraServerModule_AccountData$app_prodReleaseFactory(CalveraServerModule module) {
    this.module = module;
  }

  @Override
  public AccountData get() {
    return module.accountData$app_prodRelease();
  }

  public static CalveraServerModule_AccountData$app_prodReleaseFactory create(CalveraServerModule module) {
    return new CalveraServerModule_AccountData$app_prodReleaseFactory(module);
  }
}
