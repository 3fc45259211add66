/*
 * Shows the mobile header form for one inspection and moves on to that inspection's first
 * checklist. The host must be a MainActivity: onAttach stores it and throws otherwise, and
 * onViewCreated then uses its Realm to load the inspection by the id taken from saved state or
 * arguments. On a first creation only, setupForm gives the inspection a form record id, builds
 * environment properties from the site's server id and nests the form engine fragment for that
 * record. The next menu item closes this screen and starts ChecklistActivity.
 */
package com.calvera.inspection.module.mobileheader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.ChecklistActivity
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.mobileheader.formEngine.AutoCompleteRequestHandler
import com.calvera.inspection.utils.Tools
import com.calvera.lib.formengine.controller.configuration.FormConfiguration
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl

import org.slf4j.LoggerFactory

import java.util.UUID

/**
 * The "Mobile Header" form
 */
class MobileHeaderFragment : StackedFragment() {
    companion object {
        private val LOG = LoggerFactory.getLogger(MobileHeaderFragment::class.java.simpleName)

        private const val InspectionId = "InspectionId"
        private const val ChecklistId = "ChecklistId"

        // LOG Tags
        private const val ON_VIEW_APPEARS = "onViewAppears"
        private const val ON_ATTACH_COMPAT_ACTIVITY = "onAttachCompatActivity"

        //FormEngine content
        private const val InspectionEntityKey = "Entity"

        // EXCEPTION VALUES
        private const val NOT_MAIN_ACTIVITY_ERROR = "Activity containing the MobileHeaderFragment is not an MainActivity!"
        private const val NOT_MAIN_ACTIVITY_EXCEPTION = "Fragment activity != MainActivity"

        /**
         * The id is put in the arguments, and onViewCreated falls back to it when there is no
         * saved state.
         */
        fun new(inspectionId: String): MobileHeaderFragment {
            val fragment = MobileHeaderFragment()

            val args = Bundle()
            args.putString(InspectionId, inspectionId)
            fragment.arguments = args

            return fragment
        }
    }

    override val screenName: String get() {
        return MobileHeaderFragment::class.java.simpleName
    }

    private var compatActivity: MainActivity? = null
    private var inspection: Inspection? = null


    /**
     * Leaves through the activity's back handling and starts ChecklistActivity with the first
     * ordered checklist's id, or an empty string if that id is null. If there is no checklist, or
     * no attached activity, it logs and goes back through this fragment's own back handling.
     */
    private fun moveToChecklistActivity(inspection: Inspection?) {
        val checklist = inspection?.orderedChecklists?.firstOrNull()
        if (checklist != null) {
            val intent = Intent(compatActivity, ChecklistActivity::class.java)
            intent.putExtra(ChecklistId, checklist.id ?: "")
            // The activity's back handling runs before the new activity starts.
            compatActivity?.onBackPressed()
            compatActivity?.let {
                it.startActivity(intent)
                return
            }
        }
        LOG.error("No checklists available for this inspection ${inspection?.id}")
        this.onBackPressed()
    }

    private fun nextButtonClicked() {
        moveToChecklistActivity(inspection)
    }

    /**
     * compatActivity is set here and never cleared, so later null-safe calls only skip work when
     * the fragment is not yet attached.
     */
    private fun onAttachCompatActivity(context: Context) {
        if (context is MainActivity) {
            compatActivity = context
        } else {
            LOG.error(NOT_MAIN_ACTIVITY_ERROR)
            throw IllegalStateException(NOT_MAIN_ACTIVITY_EXCEPTION)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items from other menus, so only the next item from
        // next_mobile_header is shown.
        menu.clear()
        inflater.inflate(R.menu.next_mobile_header, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned by super is ignored.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_mobile_header, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.next) {
            nextButtonClicked()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * If no inspection was loaded this saves null, and onViewCreated then falls back to the
     * argument id.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(InspectionId, inspection?.id)
        super.onSaveInstanceState(outState)
    }

    /**
     * Shows the up arrow, raises the action bar, sets the inspection header title and hides the
     * keyboard.
     */
    override fun onViewAppears() {
        compatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        compatActivity?.isActionBarElevated = true
        compatActivity?.supportActionBar?.title = compatActivity?.getString(R.string.inspectionHeaderTitle)
        Tools.hideKeyboardFrom(compatActivity)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // For example, with saved id "B" and argument id "A", "B" is used. "A" is used only when
        // nothing was saved.
        val id = savedInstanceState?.getString(InspectionId) ?: arguments?.getString(InspectionId)
        // If no row matches, inspection stays null and the later steps skip the Realm write and
        // the checklist lookup.
        inspection = compatActivity?.realm?.where(Inspection::class.java)?.equalTo("id", id)?.findFirst()

        // On recreation the child fragment manager restores the nested form itself, so adding it
        // again would duplicate it.
        if(savedInstanceState == null) setupForm()

        // This makes the menu be rebuilt, so onCreateOptionsMenu shows the next item.
        compatActivity?.invalidateOptionsMenu()
    }

    private fun setupForm() {
        // An existing id is reused so the same record is reopened. Otherwise a new random UUID is
        // made.
        val formRecordId = if (inspection?.formRecordId != null) {
            inspection!!.formRecordId!!
        } else {
            UUID.randomUUID().toString()
        }

        // Set the new form record identifier on the inspection
        compatActivity?.realm?.executeTransaction {
            inspection?.formRecordId = formRecordId
        }

        // Env properties passed to the form
        val envPropertiesMap = inspection?.site?.serverId?.let {
            hashMapOf<String, Any>(
                Pair(InspectionEntityKey, it.toInt())
            )
        } ?: HashMap()


        // Only Error is caught, and the caught Error makes form null. Other throwables are not
        // caught here.
        val form: Form? = try {
            FormEngineImpl.instance
                    .findFirstFormBy(
                            FormIdentifierTag.MOBILE_HEADER.value,
                            FormPermissionModes.VIEW_ADD_EDIT
                    )
        } catch (error: Error) {
            MobileHeaderFragment.LOG.error("Unable to find form, with error: ${error.localizedMessage}")
            null
        }

        // The record for formRecordId is looked up or created, so reopening returns the same
        // record.
        val record = form?.findOrCreateRecord(formRecordId)

        if (record != null) {
            // The nested form receives the environment properties and an
            // AutoCompleteRequestHandler for its network requests.
            val formEngineFragment = FormEngineImpl.instance.fragment(
                    requireActivity(),
                    record,
                    object : FormConfiguration {
                        override var envProperties: Map<String, Any?>? = envPropertiesMap
                        override var networkRequestHandler: FormNetworkRequestHandler? = AutoCompleteRequestHandler()
                    }
            )
            val transaction = childFragmentManager.beginTransaction()
            // The form is placed in the nestedFormFragment container, and commit schedules the
            // change rather than running it at once.
            transaction.add( R.id.nestedFormFragment,  formEngineFragment)
            transaction.commit()
        } else {
            // With no form or record, the screen is left through the activity's back handling.
            LOG.error("onCreate - Unable to load a form with the given record identifier $formRecordId")
            compatActivity?.onBackPressed()
        }
    }
}
