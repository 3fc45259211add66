/*
 * Realm-persisted form definition keyed by id. Fields, links and steps are not stored here but
 * resolved as inverse relations from the objects whose "form" property points to this form. The
 * presentation style is kept as an ordinal in presentationType and exposed through the
 * presentation property.
 */
package com.calvera.lib.formengine.model.form

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.handler.presentation.Presentation

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

import java.util.Date

open class FormObject : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var uniqueId: String? = null

    var serverHash: String? = null

    var lastModificationDate: Date? = null

    var tableMetadata: TableMetadataObject? = null

    @LinkingObjects(value = "form")
    val fields: RealmResults<FormFieldObject>? = null

    @LinkingObjects(value = "form")
    val links: RealmResults<FormLinkFieldDataObject>? = null

    @LinkingObjects(value = "form")
    val steps: RealmResults<FormStepObject>? = null

    var isSeen: Boolean = false

    var presentationType: Int? = null

    /**
     * A null presentationType maps to the first Presentation constant; a stored ordinal outside
     * the enum's range throws.
     */
    var presentation: Presentation
        get() = Presentation.values()[presentationType ?: 0]
        set(value) {
            presentationType = value.ordinal
        }

    var canViewRecords: Boolean = true
    var canAddRecords: Boolean = true
    var canEditRecords: Boolean = true
    var canDeleteRecords: Boolean = true

}
