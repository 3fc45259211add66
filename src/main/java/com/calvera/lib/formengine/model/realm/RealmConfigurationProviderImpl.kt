/*
 * Builds the configuration for the engine's Realm file, combining the library module, a fixed file
 * name and schema version, DatabaseMigration, and an encryption key from the preferences. Fetching
 * that key creates and stores one on first use.
 */
package com.calvera.lib.formengine.model.realm

import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.preferences.FormEnginePreferences
import io.realm.RealmConfiguration

/**
 * Provider class which builds the configuration for Realm
 */
class RealmConfigurationProviderImpl(
    private val preferences: FormEnginePreferences = FormEngineImpl.preferences
) : RealmConfigurationProvider {

    class Constants {
        companion object {
            const val FILENAME = "com.calvera.lib.formengine.realm-v2"
            /**
             * Realm requires this to rise whenever model classes change, so that the migration
             * runs from the stored version.
             */
            const val SCHEMA_VERSION = 20L
        }
    }

    /** Builds the Realm configuration */
    override fun provide(): RealmConfiguration {
        return RealmConfiguration.Builder()
            .name(Constants.FILENAME)
            .modules(FormEngineRealmModule())
            .schemaVersion(Constants.SCHEMA_VERSION)
            .encryptionKey(preferences.getDatabaseKey())
            .migration(DatabaseMigration())
            .build()
    }
}
