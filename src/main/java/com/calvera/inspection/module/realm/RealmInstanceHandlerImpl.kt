/*
 * Keeps a synchronized list of opened Realm instances so they can all be closed at once. Each add
 * first drops entries already closed, treating any that throw on the check as still open, then
 * appends; closeAll tries to close every entry, logs failures, and starts a fresh empty list.
 */
package com.calvera.inspection.module.realm

import io.realm.Realm

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * An implementation of [RealmInstanceHandler] that tracks Realm instances using an ArrayList
 */
internal class RealmInstanceHandlerImpl : RealmInstanceHandler {

    companion object {
        private var LOG: Logger = LoggerFactory.getLogger(RealmInstanceHandlerImpl::class.java.simpleName)
    }

    private var realmInstances = ArrayList<Realm>()

    @Synchronized
    override fun add(realm: Realm) {
        realmInstances.removeAll { realm ->
            return@removeAll try {
                realm.isClosed
            } catch (e: Exception) {
                false
            }
        }

        realmInstances.add(realm)
    }

    @Synchronized
    override fun closeAll() {
        for (realm in realmInstances) {
            try {
                realm.close()
            } catch (e: Exception) {
                LOG.debug("Unable to close a realm instance with error: ${e.message}")
            }
        }

        realmInstances = ArrayList()
    }

}
