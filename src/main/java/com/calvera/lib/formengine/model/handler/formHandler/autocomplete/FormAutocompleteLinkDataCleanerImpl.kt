/*
 * Deletes stored autocomplete link entries older than a cutoff date. The lookup and the deletion
 * both run inside the request executor's repository block, and the entries found are logged before
 * removal. The default cutoff is computed once, when the object is constructed, not each time
 * cleanup runs.
 */
package com.calvera.lib.formengine.model.handler.formHandler.autocomplete

import android.util.Log

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.formAutocomplete.FormAutocompleteLinkDataRepository

import java.util.Date

/**
 * Used to clean FormAutocompleteLinkData objects older than a certain [dateLimit]
 */
class FormAutocompleteLinkDataCleanerImpl(
        private val requestExecutor: RepositoryRequestExecutor,
        private val dateLimit: Date = Date(Date().time - VALIDITY_DURATION)
) : FormAutocompleteLinkDataCleaner {

    override fun cleanOldData() {
        requestExecutor.execute(FormAutocompleteLinkDataRepository::class) { repository ->
            val data = repository.findAllOlderThan(dateLimit)
            Log.i(Tag, "cleanOldData, data = ${data.map { "${it.tableXmlInfo} ${it.recordId}" }.joinToString(", ")}")
            // Only the delete is guarded; a failure is logged and swallowed, so the caller never
            // sees it. The lookup above sits outside this try.
            try {
                repository.delete(data)
            } catch (ex: Exception) {
                Log.e(Tag, "cleanOldData, cannot remove records, error= $ex")
            }
        }
    }

    companion object {
        private const val Tag = "FormACLinkDataCleaner"

        /**
         * Thirty days in milliseconds: 30 × 24 × 60 × 60 × 1000 = 2,592,000,000. The Long literals
         * keep this product from overflowing Int.
         */
        private const val VALIDITY_DURATION: Long = 30L * 24L * 60L * 60L * 1000L
    }
}
