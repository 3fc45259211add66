/*
 * Declares a factory for repository data, built from an optional field resolver and a database
 * state.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

interface FormRecordRepositoryDataFactory {

    fun createFormRecordRepositoryData(fieldResolver: FieldResolver?, databaseState: DatabaseState): FormRecordRepositoryData

}
