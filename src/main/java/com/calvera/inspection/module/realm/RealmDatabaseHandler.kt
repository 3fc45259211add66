package com.calvera.inspection.module.realm

import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * A facade for setting up a Realm configuration and keeping track of Realm instances
 */
interface RealmDatabaseHandler {
    /**
     * A reference to the current Realm configuration
     */
    val realmConfig: RealmConfiguration

    /**
     * Provides a new instance of a Realm
     * @return a new instance of a Realm
     */
    val realm: Realm

    /**
     * Closes and removes all data. This will effectively close all instances of a Realm that
     * are still open.
     */
    fun clear()
}
