package com.calvera.lib.formengine.model.form.linkfield.filter

import com.calvera.lib.formengine.model.factory.filter.FormLinkFieldFilterElementDefinition
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Element of a link field filter definition
 */
open class FormLinkFieldFilterElementObject() : RealmObject(), FormLinkFieldFilterElementDefinition {

    /**
     * The filters back-link is filled by Realm from FormLinkFieldFilterObject.elements and is
     * never assigned here.
     */
    @PrimaryKey
    var id: String? = null

    /**
     * Type of the Element
     */
    override var type: Int? = null

    /**
     * Value of the element
     */
    override var value: String? = null

    /**
     * Filters containing this element
     */
    @LinkingObjects("elements")
    val filters: RealmResults<FormLinkFieldFilterObject>? = null

}
