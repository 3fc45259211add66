/*
 * Builds a form record repository whose concrete type depends on the requested presentation,
 * handing every variant the same data and request executor. A null presentation is treated as
 * interactive.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.formRecord.presentations.FormRecordRepositoryDraft
import com.calvera.lib.formengine.model.database.repository.formRecord.presentations.FormRecordRepositoryInteractive
import com.calvera.lib.formengine.model.database.repository.formRecord.presentations.FormRecordRepositoryTransactional
import com.calvera.lib.formengine.model.handler.presentation.Presentation

/**
 * @see FormRecordRepositoryFactory
 */
class FormRecordRepositoryFactoryImpl : FormRecordRepositoryFactory {

    override fun create(
        presentation: Presentation?,
        data: FormRecordRepositoryData,
        requestExecutor: RepositoryRequestExecutor
    ): FormRecordRepository {
        // The when has no else branch, so the compiler requires a branch for every Presentation
        // value. Adding a value to Presentation will not compile until a repository is chosen for
        // it here.
        return when (presentation ?: Presentation.INTERACTIVE) {
            Presentation.INTERACTIVE -> FormRecordRepositoryInteractive(
                data = data,
                requestExecutor = requestExecutor
            )
            Presentation.DRAFT -> FormRecordRepositoryDraft(
                data = data,
                requestExecutor = requestExecutor
            )
            Presentation.TRANSACTIONAL -> FormRecordRepositoryTransactional(
                data = data,
                requestExecutor = requestExecutor
            )
        }
    }
}
