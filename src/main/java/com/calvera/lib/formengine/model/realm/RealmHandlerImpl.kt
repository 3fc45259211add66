/*
 * Holds at most one Realm instance, opened on first read of realm from a configuration that is
 * built only once. Transaction helpers close the instance when they finish, so the next read of
 * realm opens a new one. beginTransaction and commitTransaction are meant to be paired by the
 * caller, while executeTransaction and executeTransactionAsync handle their own begin, commit and
 * close.
 */
package com.calvera.lib.formengine.model.realm

import android.os.Looper
import android.util.Log
import io.realm.Realm
import io.realm.RealmConfiguration

class RealmHandlerImpl(
    realmConfigurationProvider: RealmConfigurationProvider = RealmConfigurationProviderImpl()
) : RealmHandler {

    companion object {
        val TAG: String = RealmHandlerImpl::class.java.simpleName
    }

    private var mRealm: Realm? = null
    /**
     * lazy makes provide(), and so the key lookup, run only on the first open.
     */
    private val realmConfigProvider: RealmConfiguration by lazy { realmConfigurationProvider.provide() }

    override var realm: Realm?
        get() {
            if (mRealm == null) {
                mRealm = Realm.getInstance(realmConfigProvider)
            }
            return mRealm
        }
        set(value) {
            mRealm = value
        }

    override fun isClosed(): Boolean {
        // Reads mRealm rather than realm so that checking state never opens an instance.
        return mRealm == null || mRealm!!.isClosed
    }

    override fun isInTransaction(): Boolean {
        return mRealm != null && mRealm!!.isInTransaction
    }

    override fun beginTransaction() {
        // A pending transaction is cancelled before the new one starts, discarding its uncommitted
        // changes.
        if (realm?.isInTransaction == true) {
            realm?.cancelTransaction()
        }

        realm?.beginTransaction()
    }

    override fun executeTransaction(transactionBlock: (Realm) -> Unit) {
        // If a transaction is already open, the block is not run and the instance is left open,
        // with only a log entry.
        if (isInTransaction()) {
            Log.e(TAG, "executeTransaction - Realm is already in transaction")
            return
        }
        // If the block throws, Realm cancels the transaction and rethrows; the instance is still
        // closed.
        try {
            realm?.executeTransaction {
                transactionBlock(it)
            }
        } finally {
            close()
        }
    }

    override fun executeTransactionAsync(transactionBlock: (Realm) -> Unit, onSuccess: (() -> Unit)?, onFailure: ((Throwable) -> Unit)?) {
        realm?.executeTransactionAsync(
            Realm.Transaction { transactionBlock(it) },
            object : Realm.Transaction.OnSuccess {
                override fun onSuccess() {
                    // Realm auto-refresh needs a looper on the current thread
                    if (Looper.myLooper() != null) {
                        close()
                        // The instance is closed before the caller's callback runs, so the
                        // callback must not use it.
                        onSuccess?.invoke()
                    } else {
                        close()
                        // A committed transaction is reported through onFailure when the current
                        // thread has no Looper.
                        onFailure?.invoke(Throwable("Realm cannot be automatically updated on a thread without a looper."))
                    }
                }
            },
            object : Realm.Transaction.OnError {
                override fun onError(e: Throwable) {
                    Log.e(TAG, "executeTransactionAsync() - Error during transaction processing: ${e.localizedMessage}")
                    close()
                    onFailure?.invoke(e)
                }
            }
        )
    }

    override fun commitTransaction() {
        //Close the realm instance after having committed transaction
        if (realm?.isInTransaction == true) {
            realm?.commitTransaction()
        }
        // close runs even when there was no transaction to commit.
        close()
    }

    override fun clear() {
        realm?.let {
            if (it.isClosed) {
                Log.e(TAG, "clear - Cannot clear data, because realm is closed")
                return
            }
            if (it.isInTransaction) {
                it.cancelTransaction()
            }
            // The data is deleted in a committed transaction, and unlike this class's
            // executeTransaction, the instance stays open afterward.
            it.executeTransaction { realm ->
                realm.deleteAll()
            }
        }
    }

    //Close the instance
    override fun close() {
        if (realm != null && !realm!!.isClosed) {
            realm?.close()
        }
        // Clearing the field lets the realm getter open a fresh instance next time.
        realm = null
    }
}
