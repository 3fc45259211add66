/*
 * Controls transactions and closing of the underlying database; isInTransaction exposes whether
 * one is open.
 */
package com.calvera.lib.formengine.model.database

interface DatabaseState {

    val isInTransaction: Boolean

    fun beginTransaction()

    fun commitTransaction()

    fun cancelTransaction()

    fun close()
}
