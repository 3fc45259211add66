/*
 * Closed set of request kinds that the request factories switch on.
 */
package com.calvera.inspection.model.network.executor.request

sealed class RequestType
