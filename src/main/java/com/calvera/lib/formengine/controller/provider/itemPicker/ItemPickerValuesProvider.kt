/*
 * Defines a parcelable source of item picker values. It has a default synchronous load that
 * returns an empty list, and two asynchronous loads that report through a success or error
 * callback.
 */
package com.calvera.lib.formengine.controller.provider.itemPicker

import android.os.Parcelable

import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.realm.RealmHandler

interface ItemPickerValuesProvider : Parcelable {

    interface ItemPickerProviderCallBack {
        fun onSuccess(values : List<ItemPickerValue>)
        fun onError(t: Throwable)
    }

    fun load(): List<ItemPickerValue> {
        return emptyList()
    }
    @Deprecated("to remove")
    fun loadAsync(realmHandler: RealmHandler, callBack : ItemPickerProviderCallBack)
    fun loadAsync(callBack : ItemPickerProviderCallBack)
}
