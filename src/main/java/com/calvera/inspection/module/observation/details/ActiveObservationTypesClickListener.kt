/*
 * Shows a non-cancelable multi-choice dialog of the active observation types and writes the user's
 * picks into the fragment's observation data. Each toggle edits a copy of the type ID list, stores
 * it back, marks the fragment modified and refreshes the options menu. OK then asks Realm for
 * active types whose serverId is among the selected IDs. It writes their names, joined by commas,
 * into the type_value text view, or the selection prompt when none match.
 */
package com.calvera.inspection.module.observation.details

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calvera.inspection.R
import com.calvera.inspection.model.realm.ObservationType
import io.realm.RealmResults

class ActiveObservationTypesClickListener(private val fragment: ObservationDetailsFragment, private val activeObservationTypes: RealmResults<ObservationType>?) :
    View.OnClickListener
{
    override fun onClick(view: View)
    {
        // Let the user pick the observation types among the active ones
        fragment.context?.let { context ->
            if (null != activeObservationTypes)
            {
                // Names and initial checked flags come from the same RealmResults in the same
                // order, so the dialog index which maps straight back to
                // activeObservationTypes[which]; a null name shows as an empty entry.
                val typeNames =
                    activeObservationTypes.map { it.name.orEmpty() }.toTypedArray<CharSequence>()

                // Get the list of "checked" or enabled observation types based on the
                // observation type IDs provided in the observation model
                val checkeds =
                    activeObservationTypes
                        .map { eachType: ObservationType ->  fragment.observationData?.typeIds?.contains(eachType.serverId) == true }

                AlertDialog.Builder(context).setCancelable(false)
                    .setTitle(fragment.context?.getString(R.string.selectObservationType))
                    .setMultiChoiceItems(
                        typeNames, checkeds.toBooleanArray()
                    ) { _, which, isChecked ->
                        if (which < activeObservationTypes.size)
                        {
                            // Add or remove the toggled type in the selected type IDs
                            activeObservationTypes[which]?.serverId?.let { serverId ->
                                val typeIds = fragment.observationData?.typeIds?.toMutableList()
                                // The change goes to a copy and is kept only by the reassignment
                                // below; when typeIds is null nothing is recorded.
                                if (isChecked) typeIds?.add(serverId) else typeIds?.remove(serverId)
                                typeIds?.let { fragment.observationData?.typeIds = it }
                            }
                            fragment.isModified = true
                            fragment.activity?.invalidateOptionsMenu()
                        }
                    }
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                        // Choices were already stored by the toggle handler, so OK only flags the
                        // observation for synchronization and refreshes the label.
                        fragment.observationData?.modifiedSinceLastSynchronization = true
                        fragment.isModified = true
                        fragment.activity?.invalidateOptionsMenu()

                        // Active types matching the selected type IDs
                        val selectedTypes = fragment.realm?.where(ObservationType::class.java)
                            ?.equalTo("active", true)
                            ?.`in`("serverId", fragment.observationData?.typeIds?.toTypedArray())
                            ?.findAll()

                        // Example: with selected IDs [a, b] where b is no longer active, only a's
                        // name is shown; an empty or null result shows the selection prompt
                        // instead.
                        if (selectedTypes != null && !selectedTypes.isEmpty())
                        {
                            val typeValue = fragment.view!!.findViewById<TextView>(R.id.type_value)
                            typeValue.text = selectedTypes.map(ObservationType::name).joinToString(", ")
                        }
                        else
                        {
                            val typeValue = fragment.view!!.findViewById<TextView>(R.id.type_value)
                            typeValue.text = fragment.context?.getString(R.string.selectObservationType)
                        }
                    }
                    .show()
            }
        }
    }
}
