/*
 * Base for data access objects that need a Realm: the realm property unwraps the DatabaseState
 * passed at construction, which must be a RealmDatabaseState or each access logs and throws an
 * Error.
 */
package com.calvera.lib.formengine.model.database.realm

import android.util.Log
import com.calvera.lib.formengine.model.database.DatabaseState
import io.realm.Realm

abstract class RealmDao(private val databaseState: DatabaseState) {

    val realm: Realm
        get() {
            // The local copy lets the is check smart-cast the value.
            val databaseState = databaseState

            if (databaseState is RealmDatabaseState) {
                return databaseState.realm
            } else {
                Log.e(TAG, "realm, cannot cast to RealmDatabaseState")
                throw Error("realm, cannot cast to RealmDatabaseState")
            }
        }

    private companion object {
        val TAG = this::class.simpleName
    }
}
