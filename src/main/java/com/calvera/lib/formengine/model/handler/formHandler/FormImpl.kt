/*
 * Implements a form whose record operations all run through a repository request executor. Each
 * record call first checks the matching can* flag and throws Error when it is false, then passes a
 * lambda to the executor with the repository type and, for record-store calls, the presentation.
 * The field list is gathered from the steps once and cached. A null executor result becomes a
 * thrown Error for the create paths, an empty list for records, and is passed through unchanged by
 * findRecord.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepositoryStorable
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.error.FormEngineError
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.presentation.Presentation
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

internal class FormImpl(
    private val fieldResolver: FieldResolver? = null,
    private val requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(
        fieldResolver = fieldResolver
    ),
    override val uniqueId: String = "",
    override val name: String = "",
    override val presentation: Presentation = Presentation.TRANSACTIONAL,
    override var serverHash: String = "",
    override val table: TableMetadata,
    override var linkHashes: Map<String, String?> = mapOf(),
    override val isPlatform: Boolean = false,
    override val steps: List<FormStep> = listOf(),
    override var canViewRecords: Boolean = true,
    override var canAddRecords: Boolean = true,
    override var canEditRecords: Boolean = true,
    override var canDeleteRecords: Boolean = true
) : FormInternal {

    override fun isEmpty(): Boolean {
        return allFields.isEmpty()
    }

    /**
     * Built once on first access by joining each step's fields in step order, then cached. isEmpty
     * reads it, so a form that has steps but no fields counts as empty.
     */
    override val allFields: List<FormField> by lazy {
        steps.flatMapTo(arrayListOf()) { it.allFields }
    }

    override val isMobileOnly: Boolean
        get() {
            return !isPlatform
        }

    override val internal: Internal<FormInternal> = Internal(this)

    override fun createRecord(recordId: String?): FormRecord {
        // The check runs before any repository work, so a refused add touches no storage. Error is
        // not an Exception, so a catch (e: Exception) block does not see it.
        if (!canAddRecords) {
            throw Error(FormEngineError.UNAUTHORIZED.message + "add operation")
        }

        val createdRecord = requestExecutor.execute(FormRecordRepositoryStorable::class, presentation) {
            it.create(this, recordId)
        }
        return createdRecord ?: throw Error("Cannot create record, uniqueId=$uniqueId, recordId=$recordId")
    }

    override fun delete() {
        requestExecutor.execute(FormRepository::class) {
            it.delete(this)
        }
    }

    override fun findOrCreateRecord(recordId: String?): FormRecord {
        // Lookup and create happen inside the same execute call. A found record is returned only
        // if its input mode passes the flag check here; a missing record is created only when
        // adding is allowed.
        val record = requestExecutor.execute(FormRecordRepositoryStorable::class, presentation) {
            val fr = it.find(this, recordId)
            if (fr != null) {
                if (fr.inputModePermissions == InputMode.EDIT && !canViewRecords) {
                    throw Error(FormEngineError.UNAUTHORIZED.message + "view operation")
                } else if (fr.inputModePermissions == InputMode.ADD && !canAddRecords) {
                    throw Error(FormEngineError.UNAUTHORIZED.message + "add operation")
                }
                fr
            } else {
                if (!canAddRecords) {
                    throw Error(FormEngineError.UNAUTHORIZED.message + "add operation")
                }
                it.create(this, recordId)
            }
        }
        return record ?: throw Error("Cannot find or create record, uniqueId=$uniqueId, recordId=$recordId")
    }

    override fun findRecord(recordId: String): FormRecord? {
        if (!canViewRecords) {
            throw Error(FormEngineError.UNAUTHORIZED.message + "view operation")
        }
        // Unlike the create paths, a null from the executor is not turned into an Error here and
        // reaches the caller as is.
        return requestExecutor.execute(FormRecordRepositoryStorable::class, presentation) {
            it.find(this, recordId)
        }
    }

    override val records: List<FormRecord>
        get() {
            if (!canViewRecords) {
                throw Error(FormEngineError.UNAUTHORIZED.message + "view operation")
            }
            // A null result is mapped to an empty list, so callers cannot tell a null from the
            // executor apart from a form with no records.
            return requestExecutor.execute(FormRecordRepository::class) {
                it.findAllRecords(this)
            } ?: emptyList()
        }
}
