/*
 * Writes server mobile-header items into the form-engine record linked to an inspection. update
 * wraps updateOrThrow and logs any Exception instead of passing it on. updateOrThrow finds the
 * mobile-header form and loads or creates the record keyed by the inspection's formRecordId, or by
 * a fresh random UUID when that is null. It then copies matching item values into the record's
 * fields, saves it under the inspection's serverId and stores the record id back on the
 * inspection. An existing record that is not yet synchronized is left untouched, so its local
 * edits survive.
 */
package com.calvera.inspection.model.network.executor

import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.MobileHeaderJSONModel
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.mobileheader.MobileHeaderItemType
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import java.util.UUID
import org.slf4j.LoggerFactory

/**
 * Updates mobile header
 */
class MobileHeaderItemUpdaterImpl(
    private val engine: FormEngine = FormEngineImpl.instance
): MobileHeaderItemUpdater {

    override fun update(items: List<MobileHeaderJSONModel>, inspection: Inspection) {
        try {
            updateOrThrow(items, inspection)
        } catch (e: Exception) {
            LOG.error("update, cannot update header: $e")
        }
    }

    private fun updateOrThrow(items: List<MobileHeaderJSONModel>, inspection: Inspection){
        // An Error thrown by the lookup is not an Exception, so update's catch would miss it;
        // catching it here logs it and skips the update.
        val form = try {
            engine.findFirstFormBy(
                FormIdentifierTag.MOBILE_HEADER.value,
                FormPermissionModes.VIEW_ADD_EDIT
            )
        } catch (error: Error) {
            LOG.error("Unable to find form, with error: ${error.localizedMessage}")
            return
        }
        if (form == null) return
        val recordId: String = inspection.formRecordId ?: UUID.randomUUID().toString()
        var isNew = false
        var record = form.findRecord(recordId)
        // isNew lets a record created just now pass the unsynchronized check below, which only
        // protects records that already existed.
        if (record == null ) {
            isNew = true
            record = form.createRecord(recordId)
        }
        // we dont overwrite existing unsynced records
        if(!isNew && !record.isSynchronized){
            LOG.info("updateOrThrow, not synced inspection=${inspection.serverId}")
            return
        }
        // update current fields with given items (can CRASH)
        val modelPerXmlInfo = items.associateBy { it.fieldXmlInfo }
        // Items are matched to fields by fieldXmlInfo: fields without an item keep their value,
        // items without a field are ignored, and with duplicate keys associateBy keeps the last
        // item.
        record.values.all.forEach { field ->
            modelPerXmlInfo[field.fieldXmlInfo]?.let { item ->
                val itemType = MobileHeaderItemType.from(item.fieldType)
                val value = itemType.itemToValue(item)
                field.importValue(value)
            }
        }
        // save
        record.save(inspection.serverId)
        // forward formRecordId to model (can CRASH)
        inspection.formRecordId = record.uniqueId
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(MobileHeaderItemUpdaterImpl::class.java.simpleName)
    }
}
