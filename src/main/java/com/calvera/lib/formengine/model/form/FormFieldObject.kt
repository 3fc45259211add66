/*
 * Realm-persisted definition of a form field, linked to its section and form, with its type,
 * expression, properties, field sets and link filter. Visibility is stored as five flat booleans;
 * getVisibility and setVisibility convert between them and a FormFieldVisibility value object.
 */
package com.calvera.lib.formengine.model.form

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FormFieldObject : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var serverId: String? = null

    var isLocal: Boolean = false

    var section: FormSectionObject? = null

    var form: FormObject? = null

    var name: String? = null

    var longName: String? = null

    /**
     * Raw int code read through getFieldType, which treats null as 0.
     */
    var type: Int? = null

    var help: String? = null

    var expression: String? = null

    var properties: String? = null

    var fieldSets: RealmList<FormFieldSetObject>? = RealmList()

    /**
     * All five default to true, so a new field can be read in every mode and written in add and
     * edit until setVisibility is called.
     */
    var visibilityViewRead: Boolean = true
    var visibilityAddRead: Boolean = true
    var visibilityAddWrite: Boolean = true
    var visibilityEditRead: Boolean = true
    var visibilityEditWrite: Boolean = true

    var fieldHash: String? = null

    /**
     * Whether a value is required to add a record of this form
     */
    var requiredForAddition: Boolean = false

    /**
     * Whether a value is required to save a record of this form
     */
    var requiredForEdition: Boolean? = null

    /**
     * XML info of the field
     */
    var xmlInfo: String? = null

    var linkFilter: FormLinkFieldFilterObject? = null

    var localProperties: String? = null

    /**
     * [type] converted from int to [FormFieldType]
     */
    fun getFieldType(): FormFieldType = FormFieldType.from(type ?: 0)

    /**
     * Builds a new FormFieldVisibility on each call; the view mode Access is built from a read
     * flag only.
     */
    fun getVisibility(): FormFieldVisibility = FormFieldVisibility(
        FormFieldVisibility.Access(visibilityViewRead),
        FormFieldVisibility.Access(visibilityAddRead, visibilityAddWrite),
        FormFieldVisibility.Access(visibilityEditRead, visibilityEditWrite)
    )

    /**
     * View mode keeps only its read flag, so whatever canWrite reports for view is not stored.
     */
    fun setVisibility(visibility: FormFieldVisibility) {
        visibilityViewRead = visibility.canRead(InputMode.VIEW)
        visibilityAddRead = visibility.canRead(InputMode.ADD)
        visibilityEditRead = visibility.canRead(InputMode.EDIT)
        visibilityAddWrite = visibility.canWrite(InputMode.ADD)
        visibilityEditWrite = visibility.canWrite(InputMode.EDIT)
    }
}
