package com.calvera.stubs.keystore;

import java.security.Security;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of Android's process start that Robolectric lacks: installs the AndroidKeyStore
 * provider (the stand-in) before the app runs, in every test and in the launcher.
 */
public class InstallAndroidKeyStore implements TestEnvironmentLifecyclePlugin {
  @Override
  public void onSetupApplicationState() {
    if (Security.getProvider(AndroidKeyStoreStandIn.NAME) == null) {
      Security.addProvider(new AndroidKeyStoreStandIn());
    }
  }
}
