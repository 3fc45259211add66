/*
 * Pairs a fetcher with a table-record updater so one call pulls changes since the metadata's delta
 * link and writes them into that table.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.item.DataFetchParams

interface DataUpdateHandler {

    val fetcher: FormDataFetcher
    val tableRecordUpdater: TableRecordUpdater

    fun handleDataUpdate(params: DataFetchParams, metadata: TableMetadata)
}
