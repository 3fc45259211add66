/*
 * Realm-persisted choice keyed by a nullable server id, linked to one QuestionDefinition.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Choice  : RealmObject() {
    @PrimaryKey var serverId: Int? = null
    var name: String? = null
    var order: Double? = null
    var observation: Int? = null
    var comment: Int? = null
    var checked: Boolean = false
    var solved: Boolean = false
    /**
     * Holds plain Int values rather than links to other Realm objects.
     */
    var conditionedQuestionDefinitions: RealmList<Int>? = null
    var questionDefinition: QuestionDefinition? = null

}
