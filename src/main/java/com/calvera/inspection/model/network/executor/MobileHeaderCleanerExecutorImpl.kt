package com.calvera.inspection.model.network.executor

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.jsonmodel.IndexedDateBatchParameter
import com.calvera.inspection.model.realm.Inspection
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import io.realm.Realm
import java.sql.Date
import org.slf4j.LoggerFactory

/**
 * Cleaner to remove mobile header local references which cannot be found
 * in the form engine.
 *
 */
class MobileHeaderCleanerExecutorImpl(
    private val preferences: CustomSharedPreferences = com.calvera.inspection.Inspection.app.preferences,
    private val formEngine: FormEngine = FormEngineImpl.instance
): MobileHeaderCleanerExecutor {

    /**
     * Writing formRecordId on managed inspections requires an open write transaction on [realm].
     */
    override fun execute(realm: Realm) {
        // only runs when an emergency update was requested
        if( !preferences.emergencyUpdateNeeded ) return
        // Set when any inspection has no form record id or points to a record the form no longer
        // holds.
        var needUpdate = false
        try {
            // Only Error is caught here. If the form is missing, nothing is changed, but the flag
            // is still cleared below.
            val mobileHeadersForm = formEngine.findFirstFormBy(
                FormIdentifierTag.MOBILE_HEADER.value, FormPermissionModes.VIEW_ADD_EDIT
            )
            if(mobileHeadersForm != null) {
                // check if any mobile header reference is obsolete...
                val inspections: List<Inspection>? =
                    realm.where(Inspection::class.java).findAll()
                inspections?.forEach {
                    val formRecordId = it.formRecordId
                    // A null id also counts as obsolete, so any inspection without a header
                    // triggers the reset.
                    if (formRecordId == null
                        || mobileHeadersForm.findRecord(formRecordId)==null) {
                        needUpdate = true
                        // drops the obsolete reference
                        it.formRecordId = null
                    }
                }
            }
        } catch (error: Error) {
            LOG.error("Unable to find form, with error: ${error.localizedMessage}")
        }
        if(needUpdate){
            // reset down inspection batch date in order to sync the
            // relevant headers
            val lastGetInspectionUpdatesBatchUsed =
                IndexedDateBatchParameter()
            // Epoch date and index 0 make the next inspection update download start from the first
            // batch.
            lastGetInspectionUpdatesBatchUsed.date = Date(0)
            lastGetInspectionUpdatesBatchUsed.index = 0
            // The cursor is reset before deleteAll, so the headers that get wiped are downloaded
            // again.
            preferences.lastGetInspectionUpdatesBatchUsed = lastGetInspectionUpdatesBatchUsed
            // deletes all the form engine data, mobile headers included
            formEngine.deleteAll()
        }
        // clear...
        preferences.emergencyUpdateNeeded = false
    }

    private companion object {
        /**
         * The tag comes from the interface name, not the implementation class.
         */
        private val LOG = LoggerFactory.getLogger(MobileHeaderCleanerExecutor::class.simpleName)
    }
}
