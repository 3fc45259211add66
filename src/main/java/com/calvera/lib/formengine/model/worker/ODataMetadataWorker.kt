/*
 * Refreshes one `TableMetadata` from its `metadataRef` by calling `fetcher.metadataFetch`. The
 * success callback keeps a duplicate of the current internal state, applies the downloaded item to
 * the live instance and saves it. It then passes the old and new states to `tableRecordUpdater`.
 * Success carries back the same `tableMetadata` object, now updated in place; errors are reported
 * through `workerResult.error`.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdaterImpl
import com.calvera.lib.formengine.model.database.repository.form.FormRepository
import com.calvera.lib.formengine.model.database.repository.tableMetadata.TableMetadataRepository
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepositoryStorable
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadataInternal
import com.calvera.lib.formengine.model.worker.item.WorkerTableMetadataItem
import com.calvera.lib.leatherman.workflow.Worker

internal class ODataMetadataWorker(private val tableMetadata: TableMetadata,
                                   private val fetcher: FormDataFetcher,
                                   private val tableRecordUpdater: TableRecordUpdater = TableRecordUpdaterImpl()) : Worker<Unit, TableMetadata?>() {

    private companion object {
        val LOG: String? = this::class.simpleName
    }

    override fun doWork() {

        try {
            // Without a `metadataRef` there is nothing to fetch, so the worker fails before any
            // network call.
            val metadataRef = tableMetadata.metadataRef ?: throw Error("metadataRef should not be null")
            fetcher.metadataFetch(metadataRef,
                    { item: WorkerTableMetadataItem? ->
                        val metadataItem = item
                                ?: throw Error("Could not download TableMetadata with metadataRef: $metadataRef")
                        val tableMetadataInternal = tableMetadata.internal.instance as TableMetadataInternal
                        // The copy must be taken before `updateWith` mutates the instance.
                        // Otherwise `updateMetadata` would receive two identical states and see no
                        // change.
                        val initialTableMetadataInternal = tableMetadataInternal.duplicate()
                        //Update Metadata
                        tableMetadataInternal.updateWith(item = metadataItem)

                        // When `databaseSaver` is null, the instance is updated in memory but
                        // never saved, and no result is reported.
                        properties.databaseSaver?.let { saver -> saver.perform { repositories ->
                            (repositories as? RepositoriesContainer)?.also {

                                val tableRecordRepository = it.tableRecordRepositoryStorable
                                val tableMetaDataRepository = it.tableMetadataRepository

                                // The new metadata is saved before the record updater runs, and
                                // success is reported only after both steps.
                                tableMetaDataRepository.save(tableMetadataInternal)
                                tableRecordUpdater.updateMetadata(initialTableMetadataInternal, tableMetadataInternal)
                                workerResult.success(tableMetadata)

                            } ?: throw Error("The repositories are null")
                        }}
                    },
                    {
                        // The fetch error is rethrown. Like throws in the success callback, the
                        // `catch` below turns it into `workerResult.error` only if the callback
                        // runs before `metadataFetch` returns.
                        throw it
                    }
            )
        }
        catch (e:Throwable) {
            tableMetadata?.dataRef
            e.message
            // Any throwable from the checks, the callbacks or the saving ends up here as the
            // worker's error result.
            workerResult.error(e)
        }
    }
}
