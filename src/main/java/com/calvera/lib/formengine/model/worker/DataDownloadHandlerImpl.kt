package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.builder.updater.TableRecordUpdater
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.worker.item.DataFetchParams

internal class DataDownloadHandlerImpl(
    override val fetcher: FormDataFetcher,
    override val tableRecordUpdater: TableRecordUpdater
) : DataDownloadHandler {

    /**
     * Handle getting the data, fetching the next page until an empty page is returned.
     *
     * @param newDeltaToken the deltaToken to be used for updates.
     * @param data the data returned by the request
     * @param metadata the metadata of the table in which the data will be injected into
     * @param tableRecordValues the collection/list of data which has been returned in the requests
     * @param params any params for data download which should persist all the way, such as the skipTokens
     */
    private fun handleData(
        newDeltaToken: String?,
        data: List<JsonMap>?,
        metadata: TableMetadata,
        tableRecordValues: MutableList<JsonMap>,
        params: DataFetchParams
    ) {
        // A null or empty page ends paging. Records from every earlier page are written in a
        // single call, and the delta token of the final response is kept.
        when {
            // this is the stop condition
            data.isNullOrEmpty() -> {
                // at the end of it all, update the deltaLink
                metadata.deltaLink = newDeltaToken
                // If no page had records, nothing is written, but deltaLink is still updated.
                if (tableRecordValues.isNotEmpty()) {
                    tableRecordUpdater.createOrUpdateTableRecords(metadata, tableRecordValues)
                }
            }

            else -> {
                // This branch always has a non-empty page, so last() cannot throw.
                tableRecordValues.addAll(data)
                // the id of the last record is used as the skip token for the next page
                params.skipToken = data.last()?.get(ID_KEY) as? String

                // Each success callback calls handleData again, so the call depth grows with the
                // number of pages. Errors are rethrown from inside the fetcher's callback.
                fetcher.dataFetch(
                    params,
                    successCallback = { newDeltaToken, newData ->
                        handleData(newDeltaToken, newData, metadata, tableRecordValues, params)
                    },
                    errorCallback = {
                        throw it
                    }
                )
            }
        }
    }

    override fun handleDataFetch(params: DataFetchParams, metadata: TableMetadata) {
        // This one list and the same params instance are shared across every page; skipToken is
        // changed on params.
        val tableRecordValues = mutableListOf<JsonMap>()
        fetcher.dataFetch(
            params,
            successCallback = { newDeltaToken, data ->
                // playing with recursivity
                handleData(newDeltaToken, data, metadata, tableRecordValues, params)
            },
            errorCallback = {
                throw it
            }
        )
    }

    companion object {
        /**
         * If the last record's value for this key is not a String, skipToken becomes null.
         */
        const val ID_KEY = "Id"
        val TAG = DataDownloadHandler::class.simpleName
    }
}
