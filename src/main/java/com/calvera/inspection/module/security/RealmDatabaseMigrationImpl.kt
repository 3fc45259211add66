/*
 * Converts the old unencrypted Realm database named inspection into an encrypted copy, using the
 * path and key from the handler's current configuration. migrate builds the old configuration and
 * passes both configurations to migrationIfNeeded, which does nothing when the old file is absent.
 */
package com.calvera.inspection.module.security

import android.util.Log
import com.calvera.inspection.module.realm.RealmDatabaseHandler
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import com.calvera.inspection.module.realm.RealmFileFactory
import com.calvera.inspection.module.realm.RealmFileFactoryImpl
import io.realm.Realm
import io.realm.RealmConfiguration

internal class RealmDatabaseMigrationImpl(private val realmFileFactory: RealmFileFactory = RealmFileFactoryImpl(),
                                 private val realmDatabaseHandler: RealmDatabaseHandler = RealmDatabaseHandlerImpl()): RealmDatabaseMigration {

    private companion object {
        const val OldInspectionRealmDbName = "inspection"
        const val OLD_SCHEMA_VERSION = 5L
        private val TAG = RealmDatabaseMigrationImpl::class.java.simpleName
    }
    private fun migrationIfNeeded(oldRealmConfiguration: RealmConfiguration, newRealmConfiguration: RealmConfiguration) {
        val oldUnencryptedRealmFile = realmFileFactory.create(oldRealmConfiguration.path)
        oldUnencryptedRealmFile.exists().let {
            if (oldUnencryptedRealmFile.exists()) {
                try {
                    val oldUnencryptedRealm = Realm.getInstance(oldRealmConfiguration)
                    try {
                        val encryptedRealmFile = realmFileFactory.create(newRealmConfiguration.path)
                        // The instance is closed in finally, so it is released even if the copy
                        // throws; Realm.deleteRealm refuses to delete a Realm that still has open
                        // instances.
                        oldUnencryptedRealm.writeEncryptedCopyTo(encryptedRealmFile, newRealmConfiguration.encryptionKey)
                    } finally {
                        oldUnencryptedRealm.close()
                    }
                    // Reached only after writeEncryptedCopyTo returns, so the old file is never
                    // deleted without an encrypted copy.
                    Realm.deleteRealm(oldRealmConfiguration)
                } catch (e: Exception) {
                    Log.e(TAG, "Migrating to encrypted database exception: ${e.localizedMessage}")
                    e.printStackTrace()
                }
            }
        }
    }

    override fun migrate() {
        val oldConfig = RealmConfiguration.Builder()
                .name(OldInspectionRealmDbName)
                .schemaVersion(OLD_SCHEMA_VERSION)
                .build()
        val newConfig = realmDatabaseHandler.realmConfig

        migrationIfNeeded(oldConfig, newConfig)
    }
}
