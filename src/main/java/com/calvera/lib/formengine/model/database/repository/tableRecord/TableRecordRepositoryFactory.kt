/*
 * Builds the TableRecordRepository that matches a form's presentation, over the given database
 * state.
 */
package com.calvera.lib.formengine.model.database.repository.tableRecord

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.handler.presentation.Presentation

interface TableRecordRepositoryFactory {
    fun create(presentation: Presentation?, databaseState: DatabaseState): TableRecordRepository
}
