/*
 * Contract for saving new inspection data through Realm, with the outcome reported through the two
 * callbacks.
 */
package com.calvera.inspection.module.form

import com.calvera.inspection.module.inspection.InspectionData
import io.realm.Realm
import io.realm.RealmAsyncTask

interface InspectionSaveHandler {
    val realm: Realm?

    fun save(inspectionData: InspectionData?, onSuccess: (() -> Unit), onFail: (() -> Unit)): RealmAsyncTask?
}
