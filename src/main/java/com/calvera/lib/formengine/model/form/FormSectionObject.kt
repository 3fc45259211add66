package com.calvera.lib.formengine.model.form

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Stays open because Realm extends model classes with generated proxies. A step can sit in several
 * sections' steps lists.
 */
open class FormSectionObject : RealmObject() {
    /**
     * Unique id
     */
    @PrimaryKey
    var id: String? = null

    /**
     * Form
     */
    var form: FormObject? = null

    /**
     * Server's id
     */
    var serverId: String? = null

    /**
     * Name
     */
    var name: String? = null

    /**
     * Xml definition
     */
    var xmlInfo: String? = null

    /**
     * Section's steps
     */
    var steps = RealmList<FormStepObject>()

    // Backlink to all the fields in this section.
    @LinkingObjects("section")
    val fields: RealmResults<FormFieldObject>? = null
}
