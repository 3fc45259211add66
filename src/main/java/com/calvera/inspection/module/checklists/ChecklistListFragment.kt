/*
 * Shows one inspection's checklists in a grid and lets the user open a checklist or the mobile
 * header form, or send the inspection. onViewCreated loads the Inspection from the host activity's
 * Realm, using an id from the arguments or from saved state. It then installs the adapter and
 * calls update(), which pushes a fresh ChecklistsListDataViewModel into the adapter; onResume and
 * onViewAppears call update again. The send menu item either sends at once or opens a bottom sheet
 * with two choices, and each path builds a SendInspectionTask while a SendingInspectionDialog is
 * shown. The host must be MainActivity, or attaching throws.
 */
package com.calvera.inspection.module.checklists

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.inspection.R
import com.calvera.inspection.model.enum_.FormIdentifierTag
import com.calvera.inspection.model.network.executor.createnewinspection.CreateNewInspectionResponseHandlerImpl
import com.calvera.inspection.model.network.executor.setchecklist.SetChecklistResponseHandlerImpl
import com.calvera.inspection.model.network.executor.setinspection.SendingExecutorForInspectionData
import com.calvera.inspection.model.network.executor.setinspection.SetInspectionResponseHandlerImpl
import com.calvera.inspection.model.network.executor.setobservations.SetObservationsResponseHandlerImpl
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.module.checklist.ChecklistActivity
import com.calvera.inspection.module.checklist.ChecklistFragment
import com.calvera.inspection.module.checklist.sending.InspectionRequestHandlerImpl
import com.calvera.inspection.module.checklist.sending.SendingExecutorForInspectionImpl
import com.calvera.inspection.module.inspection.send.SendingInspectionDialog
import com.calvera.inspection.module.inspection.sending.SendInspectionTask
import com.calvera.inspection.module.main.MainActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.mobileheader.MobileHeaderCardViewHolder
import com.calvera.inspection.module.mobileheader.MobileHeaderFragment
import com.calvera.inspection.utils.Tools
import com.calvera.inspection.utils.getCurrentUserLocale
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormPermissionModes
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngine
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.realm.Realm
import java.text.DateFormat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ChecklistListFragment : StackedFragment(), ChecklistListCardViewHolder.OnClickListener,
    MobileHeaderCardViewHolder.OnClickListener {
    /**
     * Progress dialog for a send; dismissed in onDestroy and onSaveInstanceState.
     */
    private var dialog: SendingInspectionDialog? = null
    /**
     * Kept so that onSaveInstanceState can cancel a send still in progress.
     */
    private var inspectionTask: SendInspectionTask? = null
    private var formEngine: FormEngine = FormEngineImpl.instance

    /**
     * Set in onAttach; reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var compatActivity: MainActivity
    /**
     * Taken from compatActivity in onViewCreated. When it is null, no adapter is installed and
     * send() does nothing.
     */
    var realm: Realm? = null
    /**
     * Null when no Inspection matches the id, and every derived header property then falls back to
     * its default.
     */
    private var inspection: Inspection? = null
    var title: String? = null

    // true when a Mobile Header form is available
    private val hasMobileHeader: Boolean
        get() = this.mobileHeaderForm != null

    // the Inspection Mobile Header Form
    private val mobileHeaderForm: Form?
        get() {
            // Every read queries the engine again, so one update() performs several lookups. Only
            // Error is caught; it is logged and turned into null, which makes hasMobileHeader
            // false.
            return try {
                formEngine.findFirstFormBy(FormIdentifierTag.MOBILE_HEADER.value, FormPermissionModes.VIEW_ADD_EDIT)
            } catch (err: Error) {
                LOG.error("Unable to find form, with error: " + err.localizedMessage)
                null
            }
        }

    private val mobileHeaderFormRecord: FormRecord?
        get() {
            // Returns null at the first missing link: no inspection, no formRecordId on it, or no
            // header form.
            val inspection = this.inspection ?: return null

            val formRecordId = inspection.formRecordId ?: return null
            val form = mobileHeaderForm ?: return null

            return form.findRecord(formRecordId)
        }

    // If the formHash is null, we consider that the user has no mobile header
    // Then, we return true and avoid to show the notification on this inspection
    private val mobileHeaderIsSeen: Boolean
        get() {
            // False only when the record has a hash that differs from the form's serverHash; for
            // example, a record hash "a" against server hash "b" gives false, while a missing
            // record or hash gives true.
            val formRecord = this.mobileHeaderFormRecord ?: return true
            val formRecordHash = formRecord.formHash ?: return true
            return this.mobileHeaderForm?.serverHash == formRecordHash
        }

    private val nbHeaderFieldToReview: Int
        get() {
            // The number of header values needing review, or 0 when the record or its values are
            // absent.
            return this.mobileHeaderFormRecord?.values?.needsReview()?.size ?: 0
        }

    /**
     * Uses requireView, so it throws when the view is gone; this is why onViewAppears checks view
     * first.
     */
    fun update() {
        requireView().findViewById<TextView>(R.id.site).text = inspection?.site?.name

        val endDate = inspection?.endDate
        // Without an endDate the due-by TextView is left untouched, keeping whatever text it
        // already had.
        if (endDate != null) {
            val dateFormat =
                DateFormat.getDateInstance(DateFormat.MEDIUM, context?.resources?.configuration?.getCurrentUserLocale())
            requireView().findViewById<TextView>(R.id.dueby).text =
                context?.getString(R.string.dueByDate, dateFormat.format(endDate))
        }

        val checklistResult = inspection?.orderedChecklists
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = recyclerView?.adapter as? ChecklistListAdapter

        // A new view model is built on each call, so the review count and the seen flag reflect
        // the form state at that moment. When no adapter was installed, the assignment is skipped.
        adapter?.checklistsListDataViewModel =
            ChecklistsListDataViewModel(
                checklistResult,
                nbHeaderFieldToReview,
                mobileHeaderIsSeen,
                hasMobileHeader,
                realm,
                resources
            )
        // Must run after the assignment above, because it reads the list from the view model just
        // set.
        updateMessageVisibility()
        // Rebuilds the options menu.
        compatActivity.invalidateOptionsMenu()
    }

    /**
     * Used to send the inspection
     */
    private fun send(inspection: Inspection, shouldCompleteInspection: Boolean) {
        var shouldConfirmSendOfMobileHeader = false
        // Confirmation of the mobile header is requested whenever a header form exists or the send
        // also completes the inspection.
        if (hasMobileHeader || shouldCompleteInspection) {
            shouldConfirmSendOfMobileHeader = true
        }
        dialog = SendingInspectionDialog(
            {
                // Only the send-and-complete path writes workflowStatus 3, inside a Realm
                // transaction. Both paths then go back through onBackPressed.
                if (shouldCompleteInspection) {
                    realm?.executeTransaction { inspection.workflowStatus = 3 }
                }
                compatActivity.onBackPressed()
            },
            compatActivity
        )
        // When realm is null there is no request handler, so neither the dialog nor the task
        // starts.
        val requestHandler = realm?.let { InspectionRequestHandlerImpl.inContext(compatActivity, it) }
        if (requestHandler != null) {
            dialog?.show()
            inspectionTask = SendInspectionTask(
                SendingExecutorForInspectionImpl(
                    SendingExecutorForInspectionData(
                        CreateNewInspectionResponseHandlerImpl(),
                        requestHandler,
                        shouldCompleteInspection,
                        SetChecklistResponseHandlerImpl(),
                        SetInspectionResponseHandlerImpl(),
                        SetObservationsResponseHandlerImpl()
                    ),
                    shouldConfirmSendOfMobileHeader
                )
            ).apply {
                // The task receives only the inspection id, not the Realm object.
                execute(inspection.id)
            }
        }
    }

    /**
     * Builds the listener for a bottom-sheet button. It always dismisses the sheet first, then
     * sends, or logs when the inspection is null.
     */
    private fun sendOnClickListener(inspection: Inspection?, shouldCompleteInspection: Boolean, dialog: Dialog) =
        object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                if (inspection != null) {
                    send(inspection, shouldCompleteInspection)
                } else {
                    LOG.error("inspection object is null.")
                }
            }
        }

    private fun updateMessageVisibility() {
        val adapter = requireView().findViewById<RecyclerView>(R.id.list).adapter as? ChecklistListAdapter
        val checklistList = adapter?.checklistsListDataViewModel?.checklistList

        // isNullOrEmpty covers a missing adapter, a missing view model and an empty list alike,
        // and each of these shows the empty message.
        if (checklistList.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.empty_list_message).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty_list_message).visibility = View.GONE
        }
    }

    /**
     * Both onAttach overloads feed the same check, so compatActivity is set whichever one the
     * framework calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    private fun onAttachCompatActivity(context: Context?) {
        if (context is MainActivity) {
            compatActivity = context
        } else {
            LOG.error("Activity containing the ChecklistListFragment is not MainActivity!")
            // Throwing here makes attachment fail for any host other than MainActivity.
            throw IllegalStateException("Fragment activity != MainActivity")
        }
    }

    override val screenName: String get() = ChecklistListFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items so that only menu_inspection's entries remain.
        menu.clear()
        inflater.inflate(R.menu.menu_inspection, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_inspection_detail, container, false)

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onItemClick(itemView: View, position: Int, checklist: Checklist?) {
        // When a header form exists, the checklist opens in a separate ChecklistActivity;
        // otherwise a ChecklistFragment is stacked in the current activity. A null checklist
        // passes "" as its id.
        if (hasMobileHeader) {
            compatActivity.startActivity(
                Intent(
                    context,
                    ChecklistActivity::class.java
                ).putExtra(ChecklistId, checklist?.id ?: "")
            )
        } else {
            val fragment = ChecklistFragment.new(checklist?.id ?: "")
            compatActivity.addFragment(fragment)
        }
    }

    override fun onMobileHeaderClick() {
        // A null inspection passes "" as the id.
        val fragment = MobileHeaderFragment.new(inspection?.id ?: "")
        compatActivity.addFragment(fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.send_inspection -> {
                // When workflowStatus is already 3, the inspection is sent with completion at once
                // and no choice is shown. Any other status opens the bottom sheet offering "send"
                // (false) or "send and complete" (true).
                if (inspection?.workflowStatus == 3) {
                    inspection?.let { send(it, true) }
                } else {
                    val view =
                        View.inflate(
                            context,
                            R.layout.bottom_sheet_send_complete_layout,
                            null
                        )
                    context?.also {
                        view?.let { bottomSheetLayout ->
                            BottomSheetDialog(it).also { dialog ->
                                dialog.setContentView(bottomSheetLayout)
                                // Once the sheet is shown, its peek height is set to the sheet's
                                // full height so it opens all the way, then the layout above the
                                // coordinator is asked to re-lay out. The parent cast to
                                // CoordinatorLayout is unchecked.
                                dialog.setOnShowListener {
                                    val bottomSheetInternal =
                                        dialog.findViewById<View>(R.id.design_bottom_sheet)
                                    (bottomSheetInternal as? FrameLayout)?.also { bottomSheet ->
                                        (bottomSheet.parent as CoordinatorLayout).also { coordinatorLayout ->
                                            BottomSheetBehavior.from(bottomSheet).run {
                                                peekHeight = bottomSheet.height
                                            }
                                            coordinatorLayout.parent.requestLayout()
                                        }
                                    }
                                }
                                bottomSheetLayout.findViewById<TextView>(R.id.textViewSend)
                                    .setOnClickListener(sendOnClickListener(inspection, false, dialog))
                                bottomSheetLayout.findViewById<TextView>(R.id.textViewSendAndComplete)
                                    .setOnClickListener(sendOnClickListener(inspection, true, dialog))
                            }.also { dialog ->
                                dialog.show()
                            }
                        }
                    }
                }
                // The send item is reported as handled even when no context was available and
                // nothing appeared.
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    override fun onResume() {
        super.onResume()
        update()
    }

    /**
     * The inspection id is saved so onViewCreated can recover it when the arguments lack it.
     * Cancelling the task and dismissing the dialog here stops any send in progress.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(InspectionId, inspection?.id)
        inspectionTask?.cancel(true)
        dialog?.dismiss()
    }

    override fun onViewAppears() {
        compatActivity.supportActionBar?.title = title
        compatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        compatActivity.isActionBarElevated = true
        Tools.hideKeyboardFrom(compatActivity)

        // onViewAppears can run before the view exists; update() needs the view.
        if (view != null) {
            update()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An id in the arguments takes precedence over one in saved state.
        var inspectionId = arguments?.getString(InspectionId)
        if (inspectionId == null && savedInstanceState != null) {
            inspectionId = savedInstanceState.getString(InspectionId)
        }

        realm = compatActivity.realm
        inspection = realm
            ?.where(Inspection::class.java)
            ?.equalTo("id", inspectionId)
            ?.findFirst()

        // Falls back to an empty title when no inspection was found.
        title = inspection?.title ?: ""
        compatActivity.supportActionBar?.title = title

        // Two columns on tablets and one elsewhere.
        val nbSpan = if (context?.resources?.getBoolean(R.bool.isTablet) == true) 2 else 1
        val gridLayoutManager = GridLayoutManager(context, nbSpan)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Position 0 spans the full row when the mobile header card is active. The cast is
            // unchecked and assumes the ChecklistListAdapter installed below.
            override fun getSpanSize(position: Int): Int {
                val adapter = requireView().findViewById<RecyclerView>(R.id.list).adapter as ChecklistListAdapter
                return if (position == 0 && adapter.checklistsListDataViewModel?.isMobileHeaderActive == true) {
                    nbSpan
                } else {
                    1
                }
            }
        }

        context?.let { currentContext ->

            requireView().findViewById<TextView>(R.id.empty_list_message).text = getContext()?.getString(R.string.noChecklists)

            // With a null realm no adapter is installed, so update() and updateMessageVisibility
            // find no adapter and show the empty message.
            realm?.let {
                val adapter = ChecklistListAdapter(currentContext)
                adapter.onListItemClickListener = this@ChecklistListFragment
                adapter.onMobileHeaderClickListener = this@ChecklistListFragment

                val recyclerView = requireView().findViewById<RecyclerView>(R.id.list)
                recyclerView.setHasFixedSize(true)
                // Turns off motion-event splitting, so touches go to only one child at a time.
                recyclerView.isMotionEventSplittingEnabled = false
                recyclerView.layoutManager = gridLayoutManager
                recyclerView.adapter = adapter
                // Fills the list immediately instead of waiting for onResume.
                update()
            }
        }
    }

    companion object {
        /**
         * Logger shared by every instance.
         */
        private var LOG: Logger = LoggerFactory.getLogger(ChecklistListFragment::class.java.simpleName)

        private const val ChecklistId: String = "ChecklistId"
        private const val InspectionId: String = "InspectionId"

        /**
         * Stores the id in the arguments, where onViewCreated reads it back when looking up the
         * Inspection.
         */
        fun new(id: String): ChecklistListFragment {
            val fragment = ChecklistListFragment()
            fragment.arguments = Bundle().also {
                it.putString(InspectionId, id)
            }
            return fragment
        }
    }
}
