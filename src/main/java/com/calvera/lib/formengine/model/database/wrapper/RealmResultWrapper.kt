package com.calvera.lib.formengine.model.database.wrapper

import io.realm.RealmResults

/**
 * The results of a DAO query handed out as a plain List; reads go to the live RealmResults.
 */
class RealmResultWrapper<T>(private val results: RealmResults<T>) : List<T> by results
