/*
 * Holds one-time library setup in a companion object. init stores the key alias and account type,
 * runs the account data migration, then stores the preferences that the settings screen reads.
 */
package com.calvera.lib.gandalf

import android.app.Application
import android.os.Build
import android.util.Log
import com.calvera.lib.gandalf.account.GandalfAccountManagerMigration
import com.calvera.lib.gandalf.account.GandalfAccountManagerMigrationImpl
import com.calvera.lib.gandalf.account.GandalfAccountRepositoryImpl
import com.calvera.lib.gandalf.preferences.GandalfPreferences

class Gandalf {
    companion object {
        internal lateinit var appAccountKeyAlias: String
        internal lateinit var preferences: GandalfPreferences

        /**
         * Must run before any screen reads preferences or appAccountKeyAlias, because the lateinit
         * properties throw until they are set.
         */
        @JvmStatic
        fun init(accountType: String, accountKeyAlias: String, preferences: GandalfPreferences, application: Application) {
            appAccountKeyAlias = accountKeyAlias
            GandalfAccountRepositoryImpl.accountType = accountType
            val manager: GandalfAccountManagerMigration = GandalfAccountManagerMigrationImpl(application)
            try {
                // The flag is true on API 23 (M) and later.
                manager.migrate(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            } catch (e: Exception) {
                // A migration exception is logged and swallowed, so init still goes on to store
                // preferences.
                Log.e("AppLocker", "Unable to migrate the account data")
            }

            Gandalf.preferences = preferences
        }
    }
}
