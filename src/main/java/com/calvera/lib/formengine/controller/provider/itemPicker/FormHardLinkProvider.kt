/*
 * Loads item picker values for a link field from the database, in a background transaction, using
 * the stored link id. Only that id is kept and written to parcels. The records are read on each
 * load, mapped to values keyed by server id, and passed to the callback once the transaction
 * finishes.
 */
package com.calvera.lib.formengine.controller.provider.itemPicker

import android.os.Parcel
import android.os.Parcelable

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.realm.RealmHandler

class FormHardLinkProvider : ItemPickerValuesProvider {

	private val linkDataId: String?

	constructor(linkDataId: String?) {
		this.linkDataId = linkDataId
	}

	//region parcelable
	// because VALUES are not provided by the constructor but loaded by these class itself
	constructor(parcel: Parcel) {
		this.linkDataId = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.linkDataId)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<FormHardLinkProvider> {
		override fun createFromParcel(parcel: Parcel): FormHardLinkProvider {
			return FormHardLinkProvider(parcel)
		}

		override fun newArray(size: Int): Array<FormHardLinkProvider?> {
			return arrayOfNulls(size)
		}
	}
	//endregion

	override fun loadAsync(callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
		throw Error("to implement")
	}

	/**
	 * Maps every linked record to a value. It returns null when the object or its record list is
	 * null, or as soon as one record lacks a server id, so one such record discards the whole
	 * list.
	 */
	private fun mapToItemPickerValues(linkDataObject: FormLinkFieldDataObject?): List<ItemPickerValue>? {
		return linkDataObject?.records?.let { linkRecordObjects ->
			val results = ArrayList<ItemPickerValue>()
			linkRecordObjects.forEach { linkRecordObject ->
				val serverId = linkRecordObject.serverId?.toLong()
				if (serverId != null) {
					results.add(ItemPickerValue(serverId, linkRecordObject.name))
				} else {
					return null
				}
			}
			results
		}
	}

	override fun loadAsync(realmHandler: RealmHandler, callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
		// Written inside the transaction block and read in the success block, which runs only
		// after the transaction completes.
		var itemPickerValues: List<ItemPickerValue>? = null
		realmHandler.executeTransactionAsync(
			{ realm ->
				val linkDataObject = realm.where(FormLinkFieldDataObject::class.java)
					.equalTo("serverId", this.linkDataId)
					.findFirst()
				itemPickerValues = mapToItemPickerValues(linkDataObject)
			},
			{ itemPickerValues?.let { callBack.onSuccess(it) } ?: callBack.onError(Error("Cannot retrieve link records")) },
			{ throwable ->
				callBack.onError(Error("executeTransactionAsync() - Error during transaction processing: ${throwable.localizedMessage}"))
			}
		)
	}

}
