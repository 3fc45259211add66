/*
 * Realm-persisted checklist template keyed by server id, carrying order, code, text and download,
 * help and deprecation flags plus lists of linked inspections and sites. Its checklists and
 * sections getters run live queries for records whose link points back to this serverId.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class ChecklistDefinition : RealmObject() {

    @PrimaryKey
    @Suppress("CanBePrimaryConstructorProperty")
    open var serverId: Int? = null

    open var order: Double = 0.0

    open var code: String? = null

    open var title: String? = null

    open var definition: String? = null

    open var masterChecklistServerId: Int? = null

    open var waitingForQuestionDefinitions: Boolean = false

    open var deprecated: Boolean = false

    open var downloaded: Boolean = false

    open var askAsManyAs: Boolean = false

    open var createAsManyAs: Boolean = false

    open var helpDownloaded: Boolean = false

    open var waitingForUserHelp: Boolean = false

    open var waitingForSectionDefinitions: Boolean = false

    open var inspections: RealmList<Inspection>? = null

    open var sites: RealmList<Site>? = null

    /**
     * Checklist instances built from this template, matched through definition.serverId.
     */
    val checklists: RealmResults<Checklist>
        get() = realm.where(Checklist::class.java)
                .equalTo("definition.serverId", serverId)
                .findAll()

    /**
     * Section templates whose checklistDefinition link points here, returned unsorted.
     */
    val sections: RealmResults<SectionDefinition>
        get() = realm.where(SectionDefinition::class.java)
                .equalTo("checklistDefinition.serverId", serverId)
                .findAll()

}
