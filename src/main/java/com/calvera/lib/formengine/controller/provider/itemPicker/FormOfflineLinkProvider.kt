/*
 * Loads item picker values for a link field by running a stored filter against the linked records
 * in a background transaction. The filter is looked up by its id. Its query is built with a
 * resolver that answers lookups from a precomputed key/value map. The results are then narrowed to
 * the records that belong to the stored link data id. The ids and the map are written to parcels,
 * and after the transaction the mapped list goes to the callback, or an error does when no list
 * was produced.
 */
package com.calvera.lib.formengine.controller.provider.itemPicker

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.FormFieldFilterHandlerImpl
import com.calvera.lib.formengine.model.fields.links.hardLegacy.filtered.executor.FormExecutorContextResolverImpl
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.realm.RealmHandler

import io.realm.Realm

class FormOfflineLinkProvider : ItemPickerValuesProvider {

	private val filterId : String?
	private val closureResult : Map<String, Any?>
	private val linkDataId : String?

	constructor(filterId: String?, closureResult : Map<String, Any?>, linkDataId : String?) {
		this.filterId = filterId
		this.closureResult = closureResult
		this.linkDataId = linkDataId
	}

	//region parcelable
	constructor(parcel: Parcel) {
		this.filterId = parcel.readString()
		this.closureResult = mutableMapOf()
		// The map is read in the same position it was written, between the two strings, so
		// changing the order in writeToParcel would break reading.
		parcel.readMap(this.closureResult,Any::class.java.classLoader)
		this.linkDataId = parcel.readString()
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.filterId)
		parcel.writeMap(this.closureResult)
		parcel.writeString(this.linkDataId)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<FormOfflineLinkProvider> {

		val TAG: String = FormOfflineLinkProvider::class.java.simpleName

		override fun createFromParcel(parcel: Parcel): FormOfflineLinkProvider {
			return FormOfflineLinkProvider(parcel)
		}

		override fun newArray(size: Int): Array<FormOfflineLinkProvider?> {
			return arrayOfNulls(size)
		}
	}
	//endregion

	override fun loadAsync(callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
		throw Error("to implement")
	}

	private fun createClosure(): (String) -> Any? {
		// A lookup for a key that is absent from the map yields null, not an error.
		return { xmlInfo -> this.closureResult[xmlInfo] }
	}

	private fun retrieveValues(filterObject: FormLinkFieldFilterObject, realm: Realm): List<ItemPickerValue>? {
		val closure = this.createClosure()
		val executorContextResolver = FormExecutorContextResolverImpl(closure)
		val filterHandler = FormFieldFilterHandlerImpl(executorContextResolver, realm = realm)
		return try {
			filterHandler.query(filterObject)
				.equalTo("data.serverId", this.linkDataId)
				.findAll().mapNotNull { linkFieldRecordObject ->
				linkFieldRecordObject.serverId?.let { serverId ->
					ItemPickerValue(serverId.toLong(), linkFieldRecordObject.name)
				} ?: run {
					// Records without a server id are skipped one by one, so the remaining records
					// are still returned.
					Log.e(TAG, "FormLinkFieldRecordObject with id ${linkFieldRecordObject.id} has not server id")
					null
				}
			}
		} catch (e: Throwable) {
			Log.e(TAG, e.message)
			// Any failure while building or running the query becomes null, which loadAsync then
			// reports as an error.
			null
		}
	}

	override fun loadAsync(realmHandler: RealmHandler, callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
		var itemPickerValues: List<ItemPickerValue>? = null
		realmHandler.executeTransactionAsync(
			{ realm ->
				realm.where(FormLinkFieldFilterObject::class.java)
					.equalTo("id", this.filterId)
					.findFirst()?.let { filterObject ->
						itemPickerValues = retrieveValues(filterObject, realm)
					} ?: run {
					// The values stay null on this path, so the success block below calls onError.
					Log.e(TAG,"FormLinkFieldFilterObject not found")
				}
			},
			{ itemPickerValues?.let { callBack.onSuccess(it) } ?: callBack.onError(Error("Cannot retrieve link records")) },
			{ throwable ->
				callBack.onError(Error("executeTransactionAsync() - Error during transaction processing: ${throwable.localizedMessage}"))
			}
		)
	}

}
