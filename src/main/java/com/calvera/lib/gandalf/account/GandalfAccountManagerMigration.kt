package com.calvera.lib.gandalf.account

import android.os.Build

/**
 * Moves the stored lock password to the account data key that matches the given API level.
 */
interface GandalfAccountManagerMigration {
  /**
   * The default is true on Android M (API 23) and later, so each device picks its own key.
   */
  fun migrate(api23: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
}
