/*
 * Collects the title, site and inspection type for a new inspection, writing each choice into the
 * host AddInspectionActivity's inspectionData and enabling its next button only once all three are
 * set. onViewCreated pre-fills the title, then sets up the site and type fields from the
 * activity's realm, auto-selecting any list that has exactly one entry. Sites are picked from a
 * popup list when there are few, or otherwise through ChooseSiteActivity, whose answer arrives in
 * onActivityResult. Switching to a different site clears the chosen checklist definitions.
 * updateNavigation re-applies the shared header and buttons after each change and whenever the
 * step appears.
 */
package com.calvera.inspection.module.inspection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.calvera.inspection.R
import com.calvera.inspection.model.realm.InspectionType
import com.calvera.inspection.model.realm.Site
import com.calvera.inspection.module.inspection.searchSite.ChooseSiteActivity
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.utils.OnOneClickListener
import com.calvera.inspection.utils.Tools
import com.google.android.material.textfield.TextInputEditText

import org.slf4j.LoggerFactory

class InspectionAddTypeFragment : StackedFragment() {
    override val screenName: String get() = InspectionAddTypeFragment::class.java.simpleName

    companion object {
        private var LOG = LoggerFactory.getLogger(InspectionAddTypeFragment::class.java.simpleName)
        /**
         * Links the startActivityForResult call for ChooseSiteActivity to the matching branch in
         * onActivityResult.
         */
        private const val REQUEST_CODE = 1
        /**
         * A trimmed title longer than this is ignored: the last stored title stays and the next
         * button is not refreshed.
         */
        private const val MAX_TEXT_LENGTH = 240
        /**
         * With 3 or fewer sites the popup list is used; with 4 or more the search screen opens.
         */
        private const val SIMPLE_MODE_LIMIT = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_inspection_add_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LOG.debug("onViewCreated")

        // The title is set before the watcher is attached, so the pre-fill does not write back
        // into inspectionData.
        requireView().findViewById<TextInputEditText>(R.id.title).setText(inspectionData?.title)
        requireView().findViewById<TextInputEditText>(R.id.title)
            .addTextChangedListener(titleTextWatcher)

        handleInspectionSite()
        handleInspectionType()
    }

    /**
     * Runs each time this step is shown, so the shared header and buttons match this step.
     */
    override fun onViewAppears() {
        updateNavigation()
        Tools.hideKeyboardFrom(compatActivity)
    }

    private val titleTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
        override fun afterTextChanged(s: Editable) {
            // Trimming means "  abc " is stored as "abc", and a title of only spaces becomes
            // empty, which areDataValid rejects.
            onTitleChanged(s.toString().trim())
        }
    }

    private fun onTitleChanged(s: String) {
        if (s.length > MAX_TEXT_LENGTH) {
            return
        }
        inspectionData?.title = s
        compatActivity?.findViewById<TextView>(R.id.next)?.setEnabled(areDataValid)
    }

    /**
     * Null when detached or hosted by another activity type; every read and write through it then
     * does nothing.
     */
    private val compatActivity get() = activity as? AddInspectionActivity
    private val inspectionData get() = compatActivity?.inspectionData
    /**
     * True only with a non-empty title, a siteId and an inspectionTypeId; false when there is no
     * inspectionData.
     */
    private val areDataValid: Boolean get() {
        return inspectionData?.let {
            it.title != null
                && it.title!!.isNotEmpty()
                && it.siteId != null
                && it.inspectionTypeId != null
        }
        ?: false
    }

    /**
     * Assigned in handleInspectionSite and read later by the click handler and the popup, whose
     * positions index into this list.
     */
    private lateinit var sites: List<Site>

    private fun handleInspectionSite() {
        // Only non-deprecated sites, sorted by name; an empty list when no realm is reachable.
        sites = compatActivity?.realm
            ?.where(Site::class.java)
            ?.equalTo("deprecated", false)
            ?.sort("name")
            ?.findAll()
            ?: emptyList()
        // A lone site is selected automatically, so the user never has to open the picker.
        if (sites.size == 1) {
            inspectionData?.siteId = sites.first().serverId
        }

        // Finds the selected site to show its name; if none matches, the selectSite prompt is
        // shown.
        val site =
            compatActivity?.realm
                ?.where(Site::class.java)
                ?.equalTo("serverId", inspectionData?.siteId)
                ?.findFirst()
        if (sites.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.site_value).text =
                site?.name ?: context?.getString(R.string.selectSite)
            requireView().findViewById<LinearLayout>(R.id.site_field)
                .setOnClickListener(object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        // Taps arriving after the fragment has detached are ignored.
                        context ?: return
                        Tools.hideKeyboardFrom(compatActivity)
                        // Few sites fit in a drop-down; more open the search screen
                        if (sites.size > SIMPLE_MODE_LIMIT) {
                            val intent = Intent(activity, ChooseSiteActivity::class.java)
                            // Passes the current selection to the search screen under the key
                            // "idSite".
                            intent.putExtra("idSite", inspectionData?.siteId)
                            startActivityForResult(intent, REQUEST_CODE)
                        } else {
                            showSitesDropDown(v)
                        }
                    }
                })
        } else {
            // With no sites the field gets no click listener and its dropdown icon is hidden, so
            // it cannot be opened.
            requireView().findViewById<TextView>(R.id.site_value).text =
                context?.getString(R.string.noSitesAvailable)
            requireView().findViewById<ImageView>(R.id.site_dropdown_icon)?.visibility = View.GONE
        }
    }

    private fun handleInspectionType() {
        // All inspection types sorted by name, with no deprecated filter, unlike sites.
        val inspectionTypes =
            compatActivity?.realm
                ?.where(InspectionType::class.java)
                ?.sort("name")
                ?.findAll()
                ?: emptyList()
        // As with sites, a single type is selected automatically.
        if (inspectionTypes.size == 1) {
            inspectionData?.inspectionTypeId = inspectionTypes.first().serverId
        }

        val selectedInspectionType =
            compatActivity?.realm
                ?.where(InspectionType::class.java)
                ?.equalTo("serverId", inspectionData?.inspectionTypeId)
                ?.findFirst()
        if (inspectionTypes.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.type_value).text =
                selectedInspectionType?.name ?: context?.getString(R.string.selectType)
            requireView().findViewById<LinearLayout>(R.id.type_field).setOnClickListener(
                object : OnOneClickListener() {
                    override fun onOneClick(v: View) {
                        val ctx = context ?: return
                        Tools.hideKeyboardFrom(compatActivity)
                        // Null names become "" so the names stay aligned index for index with
                        // inspectionTypes.
                        val inspectionTypeNames = inspectionTypes.map { it.name ?: "" }
                        // The preselected row is found by matching the shown label against the
                        // names. The prompt text matches no name, so row 0 is checked. If two
                        // types share a name, the first one wins.
                        val typeIndex = if (inspectionTypeNames.indexOf(
                                requireView().findViewById<TextView>(R.id.type_value).text.toString()
                            ) != -1
                        ) {
                            inspectionTypeNames.indexOf(
                                requireView().findViewById<TextView>(R.id.type_value).text.toString()
                            )
                        } else 0
                        displayTypeDialog(ctx, inspectionTypes, inspectionTypeNames, typeIndex)
                    }
                })
        } else {
            requireView().findViewById<TextView>(R.id.type_value).text =
                context?.getString(R.string.noInspectionTypes)
            requireView().findViewById<ImageView>(R.id.type_dropdown_icon)?.visibility = View.GONE
        }
    }

    /**
     * The single-choice list has no item listener, so a choice is stored only when OK is pressed;
     * dismissing the dialog leaves the type unchanged.
     */
    private fun displayTypeDialog(
        context: Context,
        inspectionTypes: List<InspectionType>,
        inspectionTypeNames: List<String>,
        typeIndex: Int
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getContext()?.getString(R.string.selectType))
            .setSingleChoiceItems(inspectionTypeNames.toTypedArray<CharSequence>(), typeIndex, null)
            .setPositiveButton(
                R.string.ok
            ) { dialog, _ ->
                dialog.dismiss()

                // The checked row is read from the dialog's own list when OK is pressed.
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition

                // Stops the index from running past inspectionTypes before it is used.
                if (selectedPosition < inspectionTypes.size) {
                    // Unlike a site change, changing the type leaves checklistDefinitionIds
                    // untouched.
                    inspectionData?.inspectionTypeId = inspectionTypes[selectedPosition].serverId

                    requireView().findViewById<TextView>(R.id.type_value).text =
                        inspectionTypes[selectedPosition].name
                    updateNavigation()
                }
            }
            .show()
    }

    private fun showSitesDropDown(v: View) {
        val sitesAdapter =
            context?.let {
                // The names keep the order of sites, so a tapped position i refers to sites[i].
                val sitesNames = sites.map { it.name }
                ArrayAdapter(
                    it,
                    android.R.layout.simple_list_item_1,
                    android.R.id.text1,
                    sitesNames
                )
            }

        val popup =
            PopupWindow(
                context
            )
        // This framework layout contains a ListView with the id android.R.id.list, which is looked
        // up next.
        popup.contentView =
            layoutInflater.inflate(android.R.layout.list_content, null)
        val sitesListView = popup.contentView.findViewById<ListView>(android.R.id.list)
        sitesListView.adapter = sitesAdapter

        sitesListView.divider = null
        sitesListView.setOnItemClickListener { _, _, i, _ ->
            if (i < sites.size) {
                // Checklists are cleared only when a site was already chosen and a different one
                // is picked. Picking site 7 after site 5 clears them; a first pick or re-picking 5
                // keeps them.
                if (inspectionData?.siteId != null && inspectionData?.siteId
                    != sites[i].serverId
                ) {
                    inspectionData?.checklistDefinitionIds?.clear()
                }
                inspectionData?.siteId = sites[i].serverId

                requireView().findViewById<TextView>(R.id.site_value).text =
                    sites[i].name
                updateNavigation()
            }
            // The popup closes on any tap, including one rejected by the index check.
            popup.dismiss()
        }
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup takes the width of the tapped field, so it lines up under it.
        popup.width = v.width
        // Together with isFocusable, this lets a tap outside or the back key dismiss the popup.
        popup.isOutsideTouchable = true
        popup.isFocusable = true
        popup.elevation = resources.getDimension(R.dimen.elevation_popup_window)
        popup.setBackgroundDrawable(
            ColorDrawable(
                Color.WHITE
            )
        )
        popup.showAsDropDown(v)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The id comes back as a Long and is narrowed to Int. A missing extra yields 0, which
            // usually matches no site and leaves the label empty.
            val idSite: Int? = data?.getLongExtra("idSite", 0L)?.toInt()
            val site = compatActivity?.realm?.where(Site::class.java)?.equalTo("serverId", idSite)?.findFirst()
            // Same clearing rule as the popup list: checklists are dropped only when an existing
            // site is replaced by a different one.
            if (inspectionData?.siteId != null && inspectionData?.siteId
                != idSite
            ) {
                inspectionData?.checklistDefinitionIds?.clear()
            }
            inspectionData?.siteId = idSite

            requireView().findViewById<TextView>(R.id.site_value).text =
                site?.name
            updateNavigation()
        }
        // super is called for every result, including ones this fragment does not handle.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides previous, shows next labelled with the next string, and enables it according to
     * areDataValid.
     */
    private fun updateNavigation() {
        compatActivity?.apply {
            findViewById<TextView>(R.id.headerTitle)?.text = getString(R.string.describeInspectionTitle)
            findViewById<TextView>(R.id.previous)?.visibility = View.GONE
            findViewById<TextView>(R.id.next)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.next)?.text = getContext()?.getString(R.string.next)
            findViewById<TextView>(R.id.next)?.setEnabled(areDataValid)
        }
    }
}
