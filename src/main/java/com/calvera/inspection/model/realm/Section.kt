/*
 * Stores one section of a Checklist in Realm, keyed by a string id and linked to its
 * SectionDefinition template. Its question lists are not stored. Each is a query on this object's
 * Realm, run again on every read.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class Section : RealmObject() {

    @PrimaryKey var id: String? = null
    var checklist: Checklist? = null
    var definition: SectionDefinition? = null

    /**
     * Unlike activeQuestions, this list also holds inactive questions and is unsorted.
     */
    val questions: RealmResults<Question>
        get() = this.realm.where(Question::class.java)
                .equalTo("section.id", id)
                .findAll()

    // Active questions only, ordered by their definition's order
    val activeQuestions: RealmResults<Question>
        get() = this.realm.where(Question::class.java)
                .equalTo("section.id", id)
                .equalTo("active", true)
                .sort("definition.order")
                .findAll()

}
