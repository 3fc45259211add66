/*
 * Gives an activity a nullable, settable Realm instance.
 */
package com.calvera.inspection.module.main

import io.realm.Realm

interface RealmActivity {
    var realm: Realm?
}
