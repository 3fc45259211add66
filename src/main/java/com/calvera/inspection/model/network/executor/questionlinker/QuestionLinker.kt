/*
 * Contract for a pass that updates the questions stored in the given Realm.
 */
package com.calvera.inspection.model.network.executor.questionlinker

import io.realm.Realm

interface QuestionLinker {
    fun link(realm: Realm)
}
