/*
 * Opens Realm instances through the configuration provider and exposes them as DatabaseState;
 * clear empties the database and then deletes its files.
 */
package com.calvera.lib.formengine.model.database.realm

import android.util.Log
import com.calvera.lib.formengine.model.database.DatabaseHandler
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.realm.RealmConfigurationProvider
import com.calvera.lib.formengine.model.realm.RealmConfigurationProviderImpl
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmDatabaseHandler(private val realmConfigurationProvider: RealmConfigurationProvider = RealmConfigurationProviderImpl()) : DatabaseHandler {

    /**
     * Any failure while opening is rethrown as an Error carrying the original message, so callers
     * see Error rather than the original exception type.
     */
    private fun getRealm(): Realm {
        try {
            return Realm.getInstance(realmConfig)
        } catch (exception: Throwable) {
            val errorMessage = "realm, cannot get realm instance, error=(${exception.message})"
            Log.e(TAG, errorMessage)
            throw Error("$TAG $errorMessage")
        }
    }

    /**
     * Asked of the provider on each access, so getRealm and deleteRealm in clear each call provide
     * separately.
     */
    private val realmConfig: RealmConfiguration
        get() {
            return realmConfigurationProvider.provide();
        }

    /**
     * Failures inside are logged and swallowed, except the Error thrown by getRealm, which is not
     * an Exception and propagates.
     */
    override fun clear() {
        try {
            val realm = getRealm()
            realm.beginTransaction()
            realm.deleteAll()
            realm.commitTransaction()
            realm.close()
            Realm.deleteRealm(realmConfig)
        } catch (e: Exception) {
            Log.e(TAG, "removeAllData: " + e.message)
        }
    }

    /**
     * Each read opens a new instance, so the caller owns the returned state and must close it.
     */
    override val state: DatabaseState
        get() = RealmDatabaseState(getRealm())

    private companion object {
        val TAG = RealmDatabaseHandler::class.simpleName
    }
}
