/*
 * Owns the fragment stack handler, the Realm instance and the ObservationsModel read from the
 * launching intent, and keeps them across configuration changes. addFirstFragment picks the first
 * screen from that model, and every screen is pushed onto the single "Observation" stack. Back
 * presses go to the stack handler first, and when it reports nothing handled, leaveView becomes
 * true and the activity finishes.
 */
package com.calvera.inspection.module.observation

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.calvera.inspection.module.main.FragmentStackHandler
import com.calvera.inspection.module.main.FragmentStackHandlerImpl
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.details.ObservationDetailsFragment
import com.calvera.inspection.module.observation.details.ObservationsModel
import com.calvera.inspection.module.observation.multipleObservations.MultipleObservationsListFragment
import com.calvera.inspection.module.realm.RealmDatabaseHandlerImpl
import io.realm.Realm

class ObservationsViewModel(
    activity: AppCompatActivity,
    private val fragmentStackHandler: FragmentStackHandler = FragmentStackHandlerImpl(activity.supportFragmentManager),
    val leaveView: MutableLiveData<Boolean> = MutableLiveData(),
    val realm: Realm = RealmDatabaseHandlerImpl().realm
) : AndroidViewModel(activity.application) {

    /**
     * Null when the intent has no "OBSERVATIONS_MODEL" extra, in which case addFirstFragment falls
     * back to a details screen with a null id.
     */
    private val observationsModel =
        activity.intent.getParcelableExtra<ObservationsModel>("OBSERVATIONS_MODEL")

    val realmInstance: Realm?
        get() = realm

    init {
        leaveView.value = false
    }

    private fun addMultipleObservationsListFragment() {
        addFragment(MultipleObservationsListFragment.new(observationsModel), "Observation")
    }

    fun addFragment(fragment: StackedFragment, toStackNamed: String? = null, active: Boolean = true) {
        fragmentStackHandler.add(fragment, toStackNamed, active)
    }

    /**
     * Called with no arguments, this shows the model's first observation id, or null if there is
     * none, and sets SHOULD_FINISH_ACTIVITY to true.
     */
    fun addObservationDetailsFragment(
        observationId: String? = observationsModel?.observationIds?.firstOrNull(),
        shouldFinishActivity: Boolean = true,
        observationDetailsFragment: ObservationDetailsFragment = ObservationDetailsFragment()
    ) {
        val argument = Bundle()
        argument.putParcelable("OBSERVATIONS_MODEL", observationsModel)
        argument.putString("OBSERVATION_ID", observationId)
        argument.putBoolean("SHOULD_FINISH_ACTIVITY", shouldFinishActivity)
        observationDetailsFragment.arguments = argument
        addFragment(observationDetailsFragment, "Observation")
    }

    fun addFirstFragment() {
        // For example, isMultipleObservations true with an empty id list still takes the details
        // branch, with a null id.
        if (observationsModel?.isMultipleObservations == true && observationsModel.observationIds?.isNotEmpty() == true){
            addMultipleObservationsListFragment()
        } else {
            addObservationDetailsFragment()
        }
    }

    fun createStack() {
        fragmentStackHandler.createStack("Observation", true)
    }

    fun onBackPressed() {
        // A false result from the handler becomes true here and ends the activity through the
        // observer.
        leaveView.value = !fragmentStackHandler.onBackPressed()
    }

    fun onDestroy() {
        // The activity calls this only when it is not changing configurations.
        realm.close()
    }

    fun onSaveInstanceState(outState: Bundle) {
        fragmentStackHandler.saveToInstanceState(outState)
    }

    fun restoreFragmentStackHandler(activity: Activity, savedInstanceState: Bundle) {
        fragmentStackHandler.restoreFromInstanceState(activity, savedInstanceState)
    }
}
