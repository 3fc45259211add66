/*
 * Copies an old unencrypted Realm database into the encrypted database described by the
 * configuration provider, then deletes the old files. migrate builds the old configuration from a
 * fixed name plus the shared schema version and migration, and hands both configurations to
 * migrationIfNeeded. That method does nothing when the old file is absent.
 */
package com.calvera.lib.formengine.model.database.realm

import android.util.Log
import com.calvera.lib.formengine.model.realm.DatabaseMigration
import com.calvera.lib.formengine.model.realm.RealmConfigurationProvider
import com.calvera.lib.formengine.model.realm.RealmConfigurationProviderImpl
import com.calvera.lib.formengine.utils.file.FileFactory
import com.calvera.lib.formengine.utils.file.FileFactoryImpl
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmDatabaseEncryptionMigrationImpl(
    private val fileFactory: FileFactory,
    private val realmConfigurationProvider: RealmConfigurationProvider) : RealmDatabaseEncryptionMigration {

    constructor() : this(FileFactoryImpl(), RealmConfigurationProviderImpl())

    private fun migrationIfNeeded(unencryptedConfig: RealmConfiguration, encryptedConfig: RealmConfiguration) {
        val unencryptedDatabase = fileFactory.create(unencryptedConfig.path)
        unencryptedDatabase.exists()
        if (unencryptedDatabase.exists()) {
            try {
                val realm = Realm.getInstance(unencryptedConfig)
                try {
                    // The copy is written with the new configuration's key, so reading it later
                    // needs that same configuration; the instance is closed before deleteRealm,
                    // which requires that no instance is open.
                    realm.writeEncryptedCopyTo(fileFactory.create(encryptedConfig.path), encryptedConfig.encryptionKey)
                } finally {
                    realm.close()
                }
                Realm.deleteRealm(unencryptedConfig)
            } catch (e: Exception) {
                Log.e(TAG, "Migrating to encrypted database exception: " + e.localizedMessage)
                e.printStackTrace()
            }
        }
    }

    override fun migrate() {
        val oldConfig = RealmConfiguration.Builder()
            .name(OldFormEngineRealmDbName)
            .schemaVersion(RealmConfigurationProviderImpl.Constants.SCHEMA_VERSION)
            .migration(DatabaseMigration())
            .build()
        val newConfig = realmConfigurationProvider.provide()
        migrationIfNeeded(oldConfig, newConfig)
    }

    private companion object {
        private val TAG = RealmDatabaseEncryptionMigrationImpl::class.java.simpleName

        const val OldFormEngineRealmDbName: String = "com.calvera.realm"
    }
}
