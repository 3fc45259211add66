/*
 * Turns a caught throwable, or null, into a ServerError.
 */
package com.calvera.inspection.model.network.executor.error

interface ServerErrorFactory {

    fun create(error:Throwable?): ServerError
}
