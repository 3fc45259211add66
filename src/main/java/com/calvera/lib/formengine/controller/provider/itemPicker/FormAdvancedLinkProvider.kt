/*
 * Supplies item-picker values built from table records selected by a link data id, either directly
 * through load or on a background dispatcher with the result handed to a callback on the main
 * thread. Both async overloads call load, so fetching and mapping happen in one place. Only the
 * link id is parceled, so the executor and dispatcher go back to their defaults when the object is
 * rebuilt from a Parcel.
 */
package com.calvera.lib.formengine.controller.provider.itemPicker

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.tableRecord.TableRecordRepository
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.realm.RealmHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FormAdvancedLinkProvider(private val linkDataId: String?,
                               private val requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(),
                               private val asyncDispatcher: CoroutineDispatcher = Dispatchers.IO): ItemPickerValuesProvider {

    /**
     * Runs the repository query through the executor and maps each record to a value made of its
     * server id and name. A null linkDataId makes the block return null, which gives an empty list
     * rather than an exception.
     */
    override fun load(): List<ItemPickerValue> {
        val recordList: List<TableRecord>? = requestExecutor.execute(TableRecordRepository::class){
            // Inside run, the receiver is the id, while it still names the repository that execute
            // passes in.
            linkDataId?.run{ it.findAllSortedBy(linkDataId) }
        }
        return recordList?.map { ItemPickerValue(it.serverId?.toLong(), it.name?.nameValue) }?.toList()?: emptyList()
    }

    override fun loadAsync(callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
        // The query runs on asyncDispatcher and the callback runs on Main. An empty result,
        // including the null-id case, goes to onError, not onSuccess.
        GlobalScope.launch(asyncDispatcher) {
            try {
                val itemPickerValues = this@FormAdvancedLinkProvider.load()

                launch(Dispatchers.Main) {
                    if (itemPickerValues.isNotEmpty()){
                        callBack.onSuccess(itemPickerValues)
                    }
                    else{
                        callBack.onError(Error("Cannot retrieve link records"))
                    }
                }
            }
            catch (t: Throwable){
                launch(Dispatchers.Main) {
                    callBack.onError(Error("executeTransactionAsync() - Error during transaction processing: ${t.localizedMessage}"))
                }
            }
        }
    }

    /**
     * Takes the same path as the overload above: it calls load and reports the result on Main.
     */
    override fun loadAsync(realmHandler: RealmHandler,
                           callBack: ItemPickerValuesProvider.ItemPickerProviderCallBack) {
        GlobalScope.launch(asyncDispatcher) {
            try {
                val itemPickerValues = this@FormAdvancedLinkProvider.load()

                launch(Dispatchers.Main) {
                    if (itemPickerValues.isNotEmpty()){
                        callBack.onSuccess(itemPickerValues)
                    }
                    else{
                        callBack.onError(Error("Cannot retrieve link records"))
                    }
                }
            }
            catch (t: Throwable){
                launch(Dispatchers.Main) {
                    callBack.onError(Error("executeTransactionAsync() - Error during transaction processing: ${t.localizedMessage}"))
                }
            }
        }
    }

    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    /**
     * Writes only linkDataId, matching the single readString in the parcel constructor, so reads
     * and writes must stay in the same order if fields are added.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkDataId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FormAdvancedLinkProvider> {
        override fun createFromParcel(parcel: Parcel): FormAdvancedLinkProvider {
            return FormAdvancedLinkProvider(parcel)
        }

        override fun newArray(size: Int): Array<FormAdvancedLinkProvider?> {
            return arrayOfNulls(size)
        }
    }

}
