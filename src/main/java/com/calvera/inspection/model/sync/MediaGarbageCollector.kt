/*
 * Contract for deleting media files that a Realm database does not reference.
 */
package com.calvera.inspection.model.sync

import io.realm.Realm

interface MediaGarbageCollector {
    fun cleanUselessFiles(realm: Realm)
}
