package com.calvera.inspection.utils

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * A [MutableLiveData] implementation for Realm data feeding: Supports Realm change listener
 *
 * @param T
 * The Realm data type model
 *
 * @see io.realm.RealmResults
 * @see io.realm.RealmModel
 */
class LiveRealmDataImpl<T : RealmModel> : LiveRealmData<T>() {
    override var listener: RealmChangeListener<RealmResults<T>>? = null

    /**
     * Only the results held at activation get the listener. Results set while active are attached
     * on the next activation.
     */
    override fun onActive() {
        listener?.let { value?.addChangeListener(it) }
    }

    override fun onInactive() {
        // A null listener or a null value makes both callbacks do nothing.
        listener?.let { value?.removeChangeListener(it) }
    }
}
