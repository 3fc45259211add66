package com.calvera.inspection.module.realm

import io.realm.RealmConfiguration

/**
 * An interface to provide [RealmConfiguration]
 *
 */
interface RealmConfigurationProvider {

    /**
     * Provides a new [RealmConfiguration]
     * @param databaseKey The key used to encrypt the database
     */
    fun provide(databaseKey: ByteArray): RealmConfiguration

}
