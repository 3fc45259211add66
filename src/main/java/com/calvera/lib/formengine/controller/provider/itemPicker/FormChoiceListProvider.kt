/*
 * Supplies item picker values from an in-memory list of choice records, turning each record that
 * has an index into a value keyed by that index. The list is written to parcels as a plain list,
 * and every load path yields the same mapped result, either returned directly or handed
 * synchronously to the callback.
 */
package com.calvera.lib.formengine.controller.provider.itemPicker

import android.os.Parcel
import android.os.Parcelable

import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.realm.RealmHandler
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem

class FormChoiceListProvider : ItemPickerValuesProvider {

	private val choices: List<ChoiceRecordItem>

	constructor(choices: List<ChoiceRecordItem>) {
		this.choices = choices
	}

	//region parcelable
	constructor(parcel: Parcel) {
		// Reading fills a fresh list, so the list read here must match what writeToParcel writes.
		this.choices = arrayListOf<ChoiceRecordItem>()
		parcel.readList(this.choices, ChoiceRecordItem::class.java.classLoader)
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeList(this.choices)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<FormChoiceListProvider> {
		override fun createFromParcel(parcel: Parcel): FormChoiceListProvider {
			return FormChoiceListProvider(parcel)
		}

		override fun newArray(size: Int): Array<FormChoiceListProvider?> {
			return arrayOfNulls(size)
		}
	}
	//endregion

	fun loadSync(): List<ItemPickerValue> {
		// Records whose index is null are dropped, and the rest keep their original order.
		return this.choices.mapNotNull { formRecordItem ->
			formRecordItem.index?.toInt()?.let { index ->
				ItemPickerValue(index.toLong(), formRecordItem.value)
			}
		}
	}

	override fun loadAsync(realmHandler: RealmHandler, callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
		// The handler is not used here; the callback fires on the calling thread before this
		// method returns.
		callBack.onSuccess(this.choices.mapNotNull { formRecordItem ->
			formRecordItem.index?.toInt()?.let { index ->
				ItemPickerValue(index.toLong(), formRecordItem.value)
			}
		})
	}

	override fun loadAsync(callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
		callBack.onSuccess(this.loadSync())
	}

}
