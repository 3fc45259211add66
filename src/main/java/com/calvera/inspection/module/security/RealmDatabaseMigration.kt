/*
 * Realm database migration contract with a single, no-argument migrate step.
 */
package com.calvera.inspection.module.security

interface RealmDatabaseMigration {
    fun migrate()
}
