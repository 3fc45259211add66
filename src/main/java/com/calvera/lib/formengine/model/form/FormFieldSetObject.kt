package com.calvera.lib.formengine.model.form

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Stores field set properties to apply to fields. One field set can apply to several fields.
 */
open class FormFieldSetObject : RealmObject() {

    @PrimaryKey
    var id: String? = null

    /**
     * Backlink filled by Realm from FormFieldObject.fieldSets, so it is read-only and never
     * assigned here.
     */
    @LinkingObjects("fieldSets")
    val fields: RealmResults<FormFieldObject>? = null

    /**
     * Whether the fields must be cleared if unset
     */
    var clearIfUnset: Boolean = false

    var readOnly = RealmList<Int>()

    var edit = RealmList<Int>()

    /**
     * XML info of the field set
     */
    var xmlInfo: String = ""
}
