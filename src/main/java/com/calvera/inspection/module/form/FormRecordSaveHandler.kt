/*
 * Declares saving a form record into Realm asynchronously, reporting through success or failure
 * callbacks and returning a Realm task or null.
 */
package com.calvera.inspection.module.form

import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import io.realm.Realm
import io.realm.RealmAsyncTask

interface FormRecordSaveHandler {

    val realm: Realm?
    val inspection: Inspection?

    fun save(
        record: FormRecord,
        onSuccess: () -> Unit,
        onFail: () -> Unit
    ): RealmAsyncTask?
}
