/*
 * Declares operations for owning one Realm instance: opening it through realm, running manual,
 * synchronous or asynchronous transactions, wiping all data and closing it.
 */
package com.calvera.lib.formengine.model.realm

import io.realm.Realm

interface RealmHandler {
    fun beginTransaction()
    fun executeTransaction(transactionBlock: (Realm) -> Unit)
    fun executeTransactionAsync(transactionBlock: (Realm) -> Unit, onSuccess: (() -> Unit)? = null, onFailure: ((Throwable) -> Unit)? = null)
    fun commitTransaction()
    fun clear()
    fun close()

    var realm: Realm?

    fun isClosed(): Boolean
    fun isInTransaction(): Boolean
}
