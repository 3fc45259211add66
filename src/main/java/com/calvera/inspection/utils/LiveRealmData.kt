package com.calvera.inspection.utils

import androidx.lifecycle.MutableLiveData
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * Encapsulating class for [LiveData] interface
 */
abstract class LiveRealmData<T : RealmModel> : MutableLiveData<RealmResults<T>>() {
    /**
     * Subclasses attach this listener to the current results while observed and detach it
     * otherwise. It may be null.
     */
    abstract var listener: RealmChangeListener<RealmResults<T>>?
    /**
     * Use [onActive] as [LiveData]'s observer called when it has an active observer
     */
    public abstract override fun onActive()
    /**
     * Use [onInactive] as [LiveData]'s observer called when it has no active observers
     */
    public abstract override fun onInactive()
}
