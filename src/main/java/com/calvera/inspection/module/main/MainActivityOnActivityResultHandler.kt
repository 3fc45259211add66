/*
 * Handles the add-inspection screen's result by pushing fragments onto the fragment stack. It
 * first adds the checklist list for the returned inspection ID. It then adds the mobile header
 * screen when a mobile header form is found under the VIEW_ADD_EDIT permission mode, and otherwise
 * adds the checklist whose ID was returned. Other request codes, a missing intent or ID, and a
 * null result from the second add all end in a debug log.
 */
package com.calvera.inspection.module.main

import android.content.Intent
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.module.checklist.ChecklistFragment
import com.calvera.inspection.module.checklists.ChecklistListFragment
import com.calvera.inspection.module.mobileheader.MobileHeaderFragment
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * With no fragmentStackHandler, nothing is added and every add expression evaluates to null.
 */
internal class MainActivityOnActivityResultHandler(
    private val fragmentStackHandler: FragmentStackHandler? = null,
    private val formEngine: FormEngine = FormEngineImpl.instance) {

    fun handle(requestCode: Int, data: Intent?) {

        if (requestCode != ADD_INSP_REQUEST_CODE) {
            LOG.debug("The request code $requestCode is not handled by the MainActivity.")
            return
        }

        data?.let { createdData ->
            (createdData.getStringExtra("AddInspectionActivity.AddedInspectionId"))?.let { inspectionId ->
                fragmentStackHandler?.add(
                    fragment = ChecklistListFragment.new(inspectionId),
                    fragmentTag = "home",
                    shouldTrack = true
                )

                // A lookup that throws an Error is logged and treated as having no form, so the
                // checklist branch runs instead.
                val mobileHeaderForm: Form? = try {
                    formEngine.findFirstFormBy(
                        FormIdentifierTag.MOBILE_HEADER.value,
                        FormPermissionModes.VIEW_ADD_EDIT
                    )
                } catch (e: Error) {
                    LOG.error("Unable to find form, with error: ${e.localizedMessage}")
                    null
                }

                val added = if (mobileHeaderForm != null) {
                    fragmentStackHandler?.add(
                        fragment = MobileHeaderFragment.new(inspectionId),
                        fragmentTag = "home",
                        shouldTrack = true
                    )
                } else {
                    // without a mobile header form, open the added checklist instead
                    val checklistId = createdData.getStringExtra("AddInspectionActivity.AddedChecklistId")

                    checklistId?.let {
                        fragmentStackHandler?.add(
                            fragment = ChecklistFragment.new(it),
                            fragmentTag = "home",
                            shouldTrack = true
                        )
                    }
                }

                // Only a non-null result from the second add ends handling here; otherwise control
                // falls through to the debug log, even though the checklist list was already
                // added.
                if (added != null) {
                    return
                }
            }
        }
        LOG.debug("ADD_INSP_REQUEST_CODE there is no intent with AddedInspectionId data in the OnActivityResult.")
    }

    companion object {
        private var LOG: Logger = LoggerFactory.getLogger(MainActivityOnActivityResultHandler::class.java.simpleName)
        const val ADD_INSP_REQUEST_CODE = 3456
    }
}
