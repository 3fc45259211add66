package com.calvera.inspection.module.realm

import android.app.Application
import android.util.Log

import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences

import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * An implementation of [RealmDatabaseHandler] that uses a database key and [RealmConfigurationProvider]
 * to provide a Realm configuration and an implementation of [RealmInstanceHandler] to track all Realm
 * instances.
 *
 * @param[realmConfigurationProvider] The provider of the Realm configuration
 * @param[realmInstanceHandler] The handler for all Realm instances
 * @param[preferences] The storage for the database key
 */
internal class RealmDatabaseHandlerImpl(
        private val realmConfigurationProvider: RealmConfigurationProvider = RealmConfigurationProviderImpl(),
        private val realmInstanceHandler: RealmInstanceHandler = Inspection.app.realmInstanceHandler,
        private val preferences: CustomSharedPreferences = Inspection.app.preferences)
    : RealmDatabaseHandler {


    companion object {

        private val TAG: String = RealmDatabaseHandlerImpl::class.java.simpleName

        /**
         * Must run before any configuration is built or a Realm is opened.
         */
        fun setup(application: Application) {
            Realm.init(application)
        }

    }

    override fun clear() {
        try {
            // Instances are closed first because Realm.deleteRealm throws while the file is still
            // open.
            realmInstanceHandler.closeAll()
            Realm.deleteRealm(realmConfig)
        } catch (e: Exception) {
            // If closing or deleting failed, the file remains, so all of its contents are deleted
            // instead.
            Log.e(TAG, "removeAllData: ${e.message}")
            Realm.getInstance(realmConfig).use { it.executeTransaction { r -> r.deleteAll() } }
        }
    }

    override val realm: Realm
        get() {
            // Each access opens and tracks a new instance, which must be closed by the caller or
            // by clear().
            val newRealm = Realm.getInstance(realmConfig)
            realmInstanceHandler.add(newRealm)
            return newRealm
        }

    override val realmConfig: RealmConfiguration
        get() {
            // Rebuilt from the stored key on every access, so a changed key applies to the next
            // instance.
            return realmConfigurationProvider.provide(preferences.databaseKey)
        }
}
