package com.calvera.lib.formengine.model.worker

import com.calvera.lib.formengine.model.worker.item.DataFetchParams
import com.calvera.lib.formengine.model.worker.item.WorkerTableMetadataItem

/**
 * Form data fetching interface.
 */
interface FormDataFetcher {

    /**
     * Method for metadataFetch!
     *
     * @param metadataRef the metadata reference used to get the metadata information
     * @param successCallback the callback that returns the metadata that was found
     * @param errorCallback callback that is invoked if there's any problem, such as a request error.
     */
    fun metadataFetch(
        metadataRef: String,
        successCallback: (WorkerTableMetadataItem) -> Unit,
        errorCallback: (Error) -> Unit
    )

    /**
     * Method for data fetching, i.e table population!
     *
     * @param params the parameters given around to be used to solve this data fetching request
     * @param successCallback java lambda signature, called when the request succeeded. Provides the delta token and the list of values
     * @param errorCallback java lambda signature, called when the request failed. Provides the error.
     */
    fun dataFetch(
        params: DataFetchParams,
        successCallback: (String?, List<JsonMap>) -> Unit,
        errorCallback: (Error) -> Unit
    )

    /**
     * Method for updating the data
     *
     * @param dataRef the data reference for the local data in the table
     * @param fields the list of fields retrieved
     * @param deltaToken the deltaToken used as a trigger for the update
     * @param successCallback java lambda signature, called when the request succeeded. Provides the delta token and the list of values
     * @param errorCallback java lambda signature, called when the request failed. Provides the error.
     */
    fun dataUpdateFetch(
        dataRef: String,
        fields: List<String>,
        deltaToken: String?,
        successCallback: (String?, List<JsonMap>) -> Unit,
        errorCallback: (Error) -> Unit
    )
}
