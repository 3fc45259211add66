/*
 * Assembles the Realm configuration for the inspection database: a fixed file name, the library
 * module's classes, schema version 8, the caller's encryption key and a DatabaseMigration for
 * older files.
 */
package com.calvera.inspection.module.realm

import com.calvera.inspection.model.realm.DatabaseMigration

import io.realm.RealmConfiguration

/**
 * An implementation of [RealmConfigurationProvider] that builds an encrypted configuration
 * for the inspection database.
 *
 */
internal class RealmConfigurationProviderImpl : RealmConfigurationProvider {
    class Constants {
        companion object {
            const val FILENAME = "inspection-v2"
            /**
             * Files stored with a lower schema version are passed to DatabaseMigration when
             * opened.
             */
            const val SCHEMA_VERSION = 8L
        }
    }

    override fun provide(databaseKey: ByteArray): RealmConfiguration {
        return RealmConfiguration.Builder()
                .name(Constants.FILENAME)
                .modules(InspectionRealmModule())
                .schemaVersion(Constants.SCHEMA_VERSION)
                .encryptionKey(databaseKey)
                .migration(DatabaseMigration())
                .build()
    }
}
