/*
 * Request type that names a JSON service function to call by name.
 */
package com.calvera.inspection.model.network.executor.request

data class JsonFunction(val functionName: String) : RequestType()
