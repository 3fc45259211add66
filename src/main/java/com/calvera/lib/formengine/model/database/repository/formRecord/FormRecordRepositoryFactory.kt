package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.handler.presentation.Presentation

/**
 * Its responsibility is to create a repository managing a form record to store and retrieve it from database.
 */
fun interface FormRecordRepositoryFactory {
    /**
     * Returns a data [repository][FormRecordRepository] instance managing a form record to store and retrieve it from database.
     */
    fun create(presentation: Presentation?, data: FormRecordRepositoryData, requestExecutor: RepositoryRequestExecutor): FormRecordRepository
}
