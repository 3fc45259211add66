/*
 * Chooses one of three TableRecordRepository implementations based on the presentation. Every
 * repository it builds receives the same optional field resolver, while the database state is
 * supplied on each call.
 */
package com.calvera.lib.formengine.model.database.repository.tableRecord

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryDraft
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryInteractive
import com.calvera.lib.formengine.model.database.repository.tableRecord.presentation.TableRecordRepositoryTransactional
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

/**
 * fieldResolver defaults to null and is passed unchanged to every repository this factory creates.
 */
class TableRecordRepositoryFactoryImpl(
    private val fieldResolver: FieldResolver? = null
) : TableRecordRepositoryFactory {
    override fun create(
        presentation: Presentation?,
        databaseState: DatabaseState
    ): TableRecordRepository {
        // A null presentation falls back to TRANSACTIONAL. This when is an expression, so it must
        // cover every Presentation value, and adding a new one needs a branch here.
        return when (presentation ?: Presentation.TRANSACTIONAL) {
            Presentation.TRANSACTIONAL -> TableRecordRepositoryTransactional(
                databaseState = databaseState,
                fieldResolver = fieldResolver
            )
            // Each call builds a new repository instance; none is cached or shared between calls.
            Presentation.INTERACTIVE -> TableRecordRepositoryInteractive(
                databaseState = databaseState,
                fieldResolver = fieldResolver
            )
            Presentation.DRAFT -> TableRecordRepositoryDraft(
                databaseState = databaseState,
                fieldResolver = fieldResolver
            )
        }
    }
}
