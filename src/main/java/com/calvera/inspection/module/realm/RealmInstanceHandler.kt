package com.calvera.inspection.module.realm

import io.realm.Realm

/**
 * A tool for keeping track of Realm instances
 */
interface RealmInstanceHandler {

    /**
     * Adds a Realm instance to the list of instances that need to be closed when [closeAll] is called
     */
    fun add(realm: Realm)

    /**
     * Closes all known instances of [Realm]
     */
    fun closeAll()
}
