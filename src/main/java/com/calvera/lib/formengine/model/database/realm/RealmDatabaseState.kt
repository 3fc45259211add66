/*
 * Adapts one Realm instance to DatabaseState by forwarding each transaction call and close to it;
 * the Realm stays public so RealmDao can read it.
 */
package com.calvera.lib.formengine.model.database.realm

import com.calvera.lib.formengine.model.database.DatabaseState
import io.realm.Realm

class RealmDatabaseState(val realm: Realm) : DatabaseState {
    override fun beginTransaction() {
        realm.beginTransaction()
    }

    override fun cancelTransaction() {
        realm.cancelTransaction()
    }

    override fun close() {
        realm.close()
    }

    override fun commitTransaction() {
        realm.commitTransaction()
    }

    override val isInTransaction: Boolean
        get() = realm.isInTransaction
}
