/*
 * Singleton request type for the login call, carrying no data.
 */
package com.calvera.inspection.model.network.executor.request

object Login : RequestType()
