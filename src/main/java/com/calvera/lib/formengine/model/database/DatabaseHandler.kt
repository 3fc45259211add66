/*
 * Gives callers a shared DatabaseState plus an operation to clear stored data.
 */
package com.calvera.lib.formengine.model.database

interface DatabaseHandler {

    val state: DatabaseState

    fun clear()
}
