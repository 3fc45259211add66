package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.item.DataFetchParams

internal class DataUpdateHandlerImpl(
    override val fetcher: FormDataFetcher,
    override val tableRecordUpdater: TableRecordUpdater
) : DataUpdateHandler {

    /**
     * Handle getting the data.
     *
     * @param params the params for the download data, known before
     * @param metadata the metadata of the table in which the data will be injected into
     */
    override fun handleDataUpdate(params: DataFetchParams, metadata: TableMetadata) {
        val tableRecordValues = mutableListOf<JsonMap>()
        // This is one request with no paging. The new token is stored and
        // createOrUpdateTableRecords runs even when the response is empty, unlike the download
        // path. Errors are rethrown from the callback.
        fetcher.dataUpdateFetch(
            dataRef = params.dataRef,
            fields = params.fields,
            deltaToken = metadata.deltaLink,
            successCallback = { newDeltaToken, data ->
                if (data.isNotEmpty()) {
                    tableRecordValues.addAll(data)
                }

                metadata.deltaLink = newDeltaToken
                tableRecordUpdater.createOrUpdateTableRecords(metadata, tableRecordValues)
            },
            errorCallback = { throw it }
        )
    }

    companion object {
        val TAG = DataUpdateHandler::class.simpleName
    }
}
