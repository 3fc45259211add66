/*
 * Contract for a move of stored data into an encrypted database.
 */
package com.calvera.lib.formengine.model.database.realm

interface RealmDatabaseEncryptionMigration {
    fun migrate()
}
