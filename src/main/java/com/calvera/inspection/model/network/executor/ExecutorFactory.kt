package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.sync.InspectionApi

/**
 * A factory to help instantiate the executor using the api name
 */
interface ExecutorFactory {

    /**
     * Creates the simple executor, using the [api] and it's [apiName].
     * @param api the referenced api actual implementation
     * @param apiName the api name, which will help identify the simple executor
     */
    fun create(api: InspectionApi, apiName: InspectionApi.ApiName): SimpleExecutor<*>
}
