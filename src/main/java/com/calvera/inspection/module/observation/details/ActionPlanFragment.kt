/*
 * Shows and edits one action plan that belongs to the observation held by the hosting
 * ObservationsFragmentManager, which must be the activity this fragment attaches to. onCreate
 * restores the flags and the plan from arguments or saved state. onCreateView makes a fresh plan
 * owned by the current user when none exists, and onViewCreated fills the description, due date
 * and owner fields, wiring editors only when the screen is not read-only. Each edit sets
 * isModified and invalidates the options menu, so onCreateOptionsMenu can enable Save once isValid
 * holds. Save replaces any plan with the same id in the observation's actionPlansData, Delete
 * removes it after a confirmation dialog, and both mark the observation as modified since the last
 * synchronization.
 */
package com.calvera.inspection.module.observation.details

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.AutoCompleteRecord
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.ObservationData
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.calvera.inspection.utils.getCurrentUserLocale
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.realm.Realm

import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import org.slf4j.LoggerFactory

class ActionPlanFragment : StackedFragment() {

    /**
     * Public, so a caller can set it before the view is created. If it is still null when
     * onCreateView runs, a new plan is made there and isBeingCreated is set.
     */
    var actionPlanData: ActionPlanData? = null

    /**
     * True only for a plan created in onCreateView; it hides the Delete menu item.
     */
    private var isBeingCreated: Boolean = false
    /**
     * Marks unsaved edits: it makes Back ask before discarding and is required to enable Save.
     */
    var isModified: Boolean = false

    /**
     * Starts from the arguments, is overridden by saved state, and is forced to true in
     * onCreateView once the plan has a serverId.
     */
    private var isReadOnly: Boolean = false
    private val observationId: String? get() = observationData?.id

    private var observationsFragmentManager: ObservationsFragmentManager? = null

    /**
     * Reads and writes the host's shared observation, so it stays null until onAttach has stored
     * the host.
     */
    private var observationData: ObservationData?
        get() = this.observationsFragmentManager?.observationData
        set(value) {
            this.observationsFragmentManager?.observationData = value
        }

    private var realm: Realm? = null

    /**
     * Captured when the fragment is constructed and used as the date picker's minDate, so days
     * before that moment cannot be chosen.
     */
    private val currentDate = Date()

    private val preferences: CustomSharedPreferences = Inspection.app.preferences

    /**
     * Packs the current owner into a list of zero or one records for the owner picker. For
     * example, ownerServerId 42 and ownerName "A" give one record (42L, "A"); if either is null
     * the list is empty.
     */
    val value: ArrayList<AutoCompleteRecord>
        get() {
            val searchId = actionPlanData?.ownerServerId
            val searchTitle = actionPlanData?.ownerName
            val arrayList = ArrayList<AutoCompleteRecord>()
            if (searchId != null && searchTitle != null) {
                arrayList.add(AutoCompleteRecord(searchId.toLong(), searchTitle))
            }
            return arrayList
        }

    override val screenName: String get() = ActionPlanFragment::class.java.simpleName

    /**
     * Save needs a due date, a non-empty details string and an owner id. Details are stored
     * trimmed, so a description of only spaces counts as empty.
     */
    private val isValid: Boolean
        get() {
            val dueDate = actionPlanData?.dueDate
            if (dueDate != null) {
                val details = actionPlanData?.details
                if (details != null) {
                    if (details.isNotEmpty() && actionPlanData?.ownerServerId != null) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * Neither requestCode nor resultCode is checked. Any result that carries a non-empty
     * "selectedResults" list sets the owner from its first record and ignores the rest.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val results = data?.getParcelableArrayListExtra<AutoCompleteRecord>("selectedResults")
        if (results != null) {
            if (results.size > 0) {
                val result = results.first()
                actionPlanData?.ownerName = result.searchTitle
                actionPlanData?.ownerServerId = result.searchId.toInt()
                requireView().findViewById<TextView>(R.id.action_plan_owner).text = result.searchTitle
            }
        }
    }

    /**
     * Both onAttach overloads go through onAttachCompatActivity, so the host check runs whichever
     * overload the platform calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        onAttachCompatActivity(activity)
    }

    /**
     * Returning false holds navigation while the dialog is open. OK clears isModified before
     * repeating the back press, so the repeated call reaches this method again and returns true.
     */
    override fun onBackPressed(): Boolean {
        activity?.let {
            if (isModified) {
                AlertDialog.Builder(it)
                    .setTitle(R.string.discardChanges)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        isModified = false
                        activity?.invalidateOptionsMenu()
                        activity?.onBackPressed()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments give the initial read-only flag, and saved state below overrides it on
        // recreation.
        isReadOnly = arguments?.getBoolean(IsReadOnly) ?: false

        if (savedInstanceState != null) {
            isModified = savedInstanceState.getBoolean(IsModified, false)
            isReadOnly = savedInstanceState.getBoolean(IsReadOnly, false)
            isBeingCreated = savedInstanceState.getBoolean(IsBeingCreated, false)
            // Restoring the plan here keeps onCreateView from treating it as new and replacing it.
            actionPlanData = savedInstanceState.getParcelable(ActionPlanData)
        }

        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first means only the items from save_action_plan are shown.
        menu.clear()
        inflater.inflate(R.menu.save_action_plan, menu)
        menu.findItem(R.id.delete_ap).isVisible = !isBeingCreated && !isReadOnly
        menu.findItem(R.id.save_ap).isVisible = !isReadOnly
        // Every invalidateOptionsMenu call in this class reruns this method, so the enabled state
        // follows each edit.
        menu.findItem(R.id.save_ap).isEnabled = isModified && isValid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (actionPlanData == null) {
            isBeingCreated = true

            actionPlanData = ActionPlanData()

            // A missing user gives 0, which fails the check below and leaves the owner unset.
            val profileId = preferences.user?.searchId ?: 0L
            val profileName = preferences.user?.searchTitle

            if (profileId > 0 && profileName != null) {
                actionPlanData?.ownerServerId = profileId.toInt()
                actionPlanData?.ownerName = profileName
            }
        }

        // A plan that already has a serverId is always shown read-only, whatever the arguments
        // say.
        if (actionPlanData?.serverId != null) {
            this.isReadOnly = true
        }

        return inflater.inflate(R.layout.action_plan_details_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save_ap -> {
                Tools.hideKeyboardFrom(activity)
                // Any entry with the same id is removed before the add below, so saving an edited
                // plan replaces it instead of duplicating it. If the observation or its list is
                // null, nothing is stored.
                observationData?.actionPlansData
                    ?.filter { it.id == actionPlanData?.id }
                    ?.forEach { observationData?.actionPlansData?.remove(it) }
                actionPlanData?.observationId = observationId
                actionPlanData?.isModified = true
                observationData?.modifiedSinceLastSynchronization = true
                observationData?.actionPlansData?.add(actionPlanData ?: ActionPlanData())
                // Cleared before the back press so onBackPressed does not show the discard dialog.
                isModified = false
                activity?.invalidateOptionsMenu()
                activity?.onBackPressed()
                observationsFragmentManager?.isModified = true
                true
            }
            R.id.delete_ap -> {
                activity?.let {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.removeActionPlanDialogTitle)
                        .setMessage(R.string.removeActionPlanDialogMessage)
                        .setPositiveButton(R.string.ok) { _, _ ->
                            val actionPlan = observationData?.actionPlansData?.firstOrNull {
                                    item -> item.id == actionPlanData?.id
                            }
                            observationData?.actionPlansData?.let { plan -> actionPlan?.let { plan.remove(it) } }
                            observationData?.modifiedSinceLastSynchronization = true
                            isModified = false
                            activity?.onBackPressed()
                            activity?.invalidateOptionsMenu()
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .show()
                    // This runs when the dialog is shown, before the user picks OK or Cancel.
                    observationsFragmentManager?.isModified = true
                    // Reports the item as handled only when an activity exists to host the dialog.
                    true
                } ?: false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IsModified, isModified)
        outState.putBoolean(IsReadOnly, isReadOnly)
        outState.putBoolean(IsBeingCreated, isBeingCreated)
        outState.putString(ActionPlanId, actionPlanData?.id)
        // The whole plan is written as a Parcelable so that unsaved edits survive recreation.
        outState.putParcelable(ActionPlanData, actionPlanData)
        super.onSaveInstanceState(outState)
    }

    override fun onViewAppears() {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(context?.getString(R.string.actionPlan))

        Tools.hideKeyboardFrom(activity)

        if (view == null) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is set before the watcher is attached, so filling the field does not mark the
        // screen modified.
        requireView().findViewById<TextInputEditText>(R.id.description).setText(actionPlanData?.details)

        // The field starts locked, and the block below unlocks it only when editing is allowed.
        requireView().findViewById<TextInputLayout>(R.id.description_field).isFocusableInTouchMode = false
        requireView().findViewById<TextInputLayout>(R.id.description_field).isClickable = false
        requireView().findViewById<TextInputLayout>(R.id.description_field).isLongClickable = false
        requireView().findViewById<TextInputEditText>(R.id.description).isEnabled = false

        if (!isReadOnly) {
            requireView().findViewById<TextInputLayout>(R.id.description_field).isFocusableInTouchMode = true
            requireView().findViewById<TextInputLayout>(R.id.description_field).isClickable = true
            requireView().findViewById<TextInputLayout>(R.id.description_field).isLongClickable = true
            requireView().findViewById<TextInputEditText>(R.id.description).isEnabled = true

            requireView().findViewById<TextInputEditText>(R.id.description).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // The trimmed text is compared with the stored details, so only a real change
                    // sets isModified. Text longer than 32768 characters leaves the previous
                    // details in place.
                    val value = requireView().findViewById<TextInputEditText>(R.id.description).text.toString().trim()
                    if (value.length <= 32768) {
                        if (actionPlanData?.details != value) {
                            actionPlanData?.details = value
                            isModified = true
                            activity?.invalidateOptionsMenu()
                        }
                    }
                    return
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        // The date icon is hidden and the field is not clickable by default; the block below turns
        // both on when editing is allowed.
        requireView().findViewById<ImageView>(R.id.date_dropdown_icon).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.date_field).isClickable = false

        if (!isReadOnly) {
            requireView().findViewById<ImageView>(R.id.date_dropdown_icon).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.date_field).isClickable = true
            requireView().findViewById<LinearLayout>(R.id.date_field).setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    showDatePickerDialog()
                }
            })
        }

        // With no arguments updateDate keeps the stored date and only formats it into the date
        // view.
        if (actionPlanData?.dueDate != null) {
            updateDate()
        } else {
            requireView().findViewById<TextView>(R.id.date).text = context?.getString(R.string.selectADate)
        }

        // A missing owner name or id is filled from the current user profile. The id stays null
        // when there is no user, and isValid then keeps Save disabled.
        if (actionPlanData?.ownerName == null || actionPlanData?.ownerServerId == null) {
            actionPlanData?.ownerName = preferences.user?.searchTitle
            actionPlanData?.ownerServerId = preferences.user?.searchId?.toInt()
        }

        // Falls back to the prompt text while no owner name is known.
        requireView().findViewById<TextView>(R.id.action_plan_owner).text =
                (actionPlanData?.ownerName ?: context?.getString(R.string.selectPersonResponsible))

        requireView().findViewById<LinearLayout>(R.id.autocomplete_field).isClickable = false
        requireView().findViewById<ImageView>(R.id.owner_dropdown_icon).visibility = View.GONE

        if (!isReadOnly) {
            requireView().findViewById<LinearLayout>(R.id.autocomplete_field).isClickable = true
            requireView().findViewById<ImageView>(R.id.owner_dropdown_icon).visibility = View.VISIBLE

            requireView().findViewById<LinearLayout>(R.id.autocomplete_field).setOnClickListener(object : OnOneClickListener() {
                override fun onOneClick(v: View) {
                    val intent = Intent(context, AutoCompleteActivity::class.java)
                    // The current owner is passed so the picker starts with it selected.
                    intent.putExtra("selectedResults", value)

                    // isModified is set before any result comes back, so opening the picker can
                    // enable Save even if no new owner is chosen.
                    isModified = true
                    activity?.invalidateOptionsMenu()

                    // Request code of the owner picker
                    startActivityForResult(intent, 2)
                }
            })
        }

        (activity as? AppCompatActivity)?.setTitle(context?.getString(R.string.actionPlan))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachCompatActivity(context)
    }

    /**
     * Throws when the host is not an ObservationsFragmentManager. Otherwise it stores the host and
     * its Realm instance, which observationData depends on.
     */
    private fun onAttachCompatActivity(context: Context?) {
        if (context !is ObservationsFragmentManager) {
            LOG.error("Activity containing the ActionPlanFragment is not an ObservationsActivity!")
            throw IllegalStateException("Fragment activity != ObservationsActivity")
        }

        realm = context.realmInstance
        observationsFragmentManager = context
    }

    /**
     * Opens on the stored due date, or on today when none is set. Calendar.MONTH and DatePicker
     * months are both zero-based, so the values pass through unchanged.
     */
    private fun showDatePickerDialog() {
        context?.let { context1 ->
            val calendar: Calendar = Calendar.getInstance()
            val dueDate = actionPlanData?.dueDate ?: Date()
            calendar.time = dueDate
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(context1, object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                    updateDate(year, month, dayOfMonth)

                    this@ActionPlanFragment.isModified = true

                    activity?.invalidateOptionsMenu()
                }
            }, year, month, day)

            val datePicker = dialog.datePicker
            datePicker.minDate = currentDate.time

            dialog.show()
        }
    }

    /**
     * Each null argument keeps that field of the stored due date, or of the current time when none
     * is stored. For example, a call from the picker with year, month and day keeps the hour and
     * minute of the existing due date; seconds and milliseconds also carry over because set() does
     * not touch them.
     */
    private fun updateDate(
            year: Int? = null,
            month: Int? = null,
            day: Int? = null,
            hour: Int? = null,
            minute: Int? = null
    ) {
        val calendar = Calendar.getInstance()
        val dueDate = actionPlanData?.dueDate ?: Date()
        calendar.time = dueDate
        calendar.set(year ?: calendar.get(Calendar.YEAR),
                month ?: calendar.get(Calendar.MONTH),
                day ?: calendar.get(Calendar.DAY_OF_MONTH),
                hour ?: calendar[Calendar.HOUR_OF_DAY],
                minute ?: calendar[Calendar.MINUTE])

        // Assigns only when the plan has no date yet or the millisecond value differs.
        if (actionPlanData?.dueDate == null || actionPlanData?.dueDate?.time != calendar.time.time) {
            actionPlanData?.dueDate = calendar.time
        }

        // Shows the date in MEDIUM style using the user's locale from the current configuration.
        actionPlanData?.dueDate?.let {
            context?.let { mContext ->
                val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,
                        mContext.resources.configuration.getCurrentUserLocale())

                requireView().findViewById<TextView>(R.id.date).text = dateFormat.format(it)
            }
        }
    }

    companion object {

        /**
         * Bundle keys shared by onSaveInstanceState, onCreate and new().
         */
        private const val ActionPlanId = "ActionPlanId"

        private const val ActionPlanData = "ActionPlanData"
        private const val IsBeingCreated = "IsBeingCreated"
        private const val IsModified = "IsModified"
        private const val IsReadOnly = "IsReadOnly"

        private val LOG = LoggerFactory.getLogger(ObservationDetailsFragment::class.java.simpleName)

        /**
         * Builds a fragment whose arguments carry the plan identifier and the read-only flag;
         * onCreate reads the flag back from them.
         */
        fun new(readOnly: Boolean = false, identifier: String? = null): ActionPlanFragment {
            val actionPlanFragment = ActionPlanFragment()
            val args = Bundle().apply {
                putString(ActionPlanFragment.ActionPlanId, identifier)
                putBoolean(IsReadOnly, readOnly)
            }
            actionPlanFragment.arguments = args
            return actionPlanFragment
        }
    }
}
