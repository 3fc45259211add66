/*
 * Looks up a form by id and asks the record repository which of its records need their names
 * recomputed for the given template. It then resolves each record's table record again and saves
 * it. If no form matches, it does nothing.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepository
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordResolver
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecordResolverImpl

/**
 * If no resolver is passed in, construction reads the app context from the engine instance.
 */
class FormRecordNameHandlerImpl(
    private val formRepository: FormRepository,
    private val formRecordRepository: FormRecordRepository,
    private val tableRecordRepository: TableRecordRepository,
    private val tableRecordResolver: TableRecordResolver = TableRecordResolverImpl(FormEngineImpl.instance.appContext),
) : FormRecordNameHandler {

    override fun update(formId: String, recordNameTemplate: String?) {
        // When findFirstBy returns null, run is skipped and no record is touched.
        this.formRepository.findFirstBy(formId)?.run {
            // Inside run, this is the found form, so the resolver is reached through the outer
            // class qualifier.
            formRecordRepository.findAllRecordsToRecomputeNames(this, recordNameTemplate)
                .forEach { formRecordEntity ->
                    this@FormRecordNameHandlerImpl.tableRecordResolver.resolveTableRecord(formRecordEntity)
                    // Saves the entity's tableRecord after resolution, with one save per record.
                    tableRecordRepository.save(formRecordEntity.tableRecord)
                }
        }
    }
}
