/*
 * Pairs a data fetcher with a table-record updater so one call fetches data for the params and
 * stores it in the metadata's table.
 */
package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.item.DataFetchParams

interface DataDownloadHandler {

    val fetcher: FormDataFetcher
    val tableRecordUpdater: TableRecordUpdater

    fun handleDataFetch(params: DataFetchParams, metadata: TableMetadata)
}
