package com.calvera.inspection.model.network.executor.request

/**
 * Any upload request
 */
object Upload : RequestType()
