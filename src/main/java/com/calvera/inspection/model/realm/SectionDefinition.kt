/*
 * Stores a section template in Realm under its server id, belonging to a ChecklistDefinition. Its
 * sections and question definitions are reverse queries matched by serverId and run again on every
 * read.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class SectionDefinition : RealmObject() {

    @PrimaryKey var serverId: Int? = null
    var code: String? = null
    var title: String? = null
    var order: Double? = null
    var checklistDefinition: ChecklistDefinition? = null

    val sections: RealmResults<Section>
        get() = this.realm.where(Section::class.java)
                .equalTo("definition.serverId", serverId)
                .findAll()

    /**
     * Reverse of QuestionDefinition.section, returned unsorted even though both classes carry an
     * order field.
     */
    val questionDefinitions: RealmResults<QuestionDefinition>
        get() = this.realm.where(QuestionDefinition::class.java)
                .equalTo("section.serverId", serverId)
                .findAll()

}
