/*
 * Contract for recomputing a question's answered flag from its stored values.
 */
package com.calvera.inspection.model.network.executor.questionlinker

import com.calvera.inspection.model.realm.Question

interface QuestionAnsweredUpdater {
    fun update(question: Question)
}
