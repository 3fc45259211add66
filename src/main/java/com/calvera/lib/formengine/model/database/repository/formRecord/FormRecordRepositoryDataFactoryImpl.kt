/*
 * Builds repository data by passing only the field resolver and database state, so every DAO,
 * every resolver and the context come from the data class defaults.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

internal class FormRecordRepositoryDataFactoryImpl : FormRecordRepositoryDataFactory {

    override fun createFormRecordRepositoryData(fieldResolver: FieldResolver?, databaseState: DatabaseState): FormRecordRepositoryData =
        FormRecordRepositoryData(fieldResolver = fieldResolver, databaseState = databaseState)

}
