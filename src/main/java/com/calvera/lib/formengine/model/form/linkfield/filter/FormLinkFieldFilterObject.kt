package com.calvera.lib.formengine.model.form.linkfield.filter

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Object representing a link field filter definition
 */
open class FormLinkFieldFilterObject() : RealmObject() {

    @PrimaryKey
    var id: String? = null

    /**
     * Elements on this filter definition
     */
    var elements: RealmList<FormLinkFieldFilterElementObject>? = null

    /**
     * Starts empty rather than null, so elements can be appended straight away.
     */
    init {
        elements = RealmList()
    }

}
