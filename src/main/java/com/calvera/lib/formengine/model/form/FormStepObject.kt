package com.calvera.lib.formengine.model.form

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

/**
 * Realm computes sections from FormSectionObject.steps, so it is read-only, and renaming that list
 * breaks the backlink.
 */
open class FormStepObject : RealmObject() {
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
     * Name
     */
    var name: String? = null
    /**
     * Details, instructions
     */
    var details: String? = null
    /**
     * Is auto move to next step
     */
    var autoMoveToNextStep: Boolean = false

    var isInline:Boolean=false

    // Backlink to all the sections in this step.
    @LinkingObjects("steps")
    val sections: RealmResults<FormSectionObject>? = null


}
