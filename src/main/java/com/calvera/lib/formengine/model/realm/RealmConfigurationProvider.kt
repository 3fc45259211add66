/*
 * Supplies the RealmConfiguration used to open the form engine's database.
 */
package com.calvera.lib.formengine.model.realm

import io.realm.RealmConfiguration

interface RealmConfigurationProvider {
    fun provide(): RealmConfiguration
}
