/*
 * Hosts a stack of observation fragments and hands nearly all of the work to
 * ObservationsViewModel, which it gets through ObservationsViewModelFactory in onCreate. A fresh
 * launch builds the "Observation" stack and its first fragment, while a recreated activity
 * restores the stack from the saved Bundle instead. Back presses from the key or the toolbar close
 * icon go to the view model, and the activity finishes once leaveView turns true.
 */
package com.calvera.inspection.module.observation

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.module.main.StackedFragment
import com.calvera.inspection.module.observation.details.ObservationsFragmentManager
import com.calvera.inspection.utils.Tools
import io.realm.Realm

class ObservationsActivity : AppCompatActivity(), ObservationsFragmentManager {
    private var observationsViewModel: ObservationsViewModel? = null
    override var observationData: ObservationData? = null
    override var isModified: Boolean = false

    lateinit var preferences: CustomSharedPreferences

    override fun addFragment(fragment: StackedFragment) {
        observationsViewModel?.addFragment(fragment)
    }

    /**
     * Passes false, unlike the default of true that the view model uses for the first details
     * screen.
     */
    override fun addObservationDetailsFragment(observationId: String?) {
        observationsViewModel?.addObservationDetailsFragment(observationId, false)
    }

    override val realmInstance: Realm? get() {
        return observationsViewModel?.realmInstance
    }

    override fun onBackPressed() {
        Tools.hideKeyboardFrom(this)
        observationsViewModel?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained before anything else in onCreate, because every later step here goes through
        // it.
        observationsViewModel =
            ViewModelProvider(
                this,
                ObservationsViewModelFactory(this)
            ).get(ObservationsViewModel::class.java)

        setContentView(R.layout.activity_observations)

        preferences = Inspection.app.preferences
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_close_white_24)

        // A null Bundle means a fresh start, so the stack is created and then filled; otherwise
        // the stack written in onSaveInstanceState is restored.
        savedInstanceState.let {
            if (it == null) {
                observationsViewModel?.createStack()
                observationsViewModel?.addFirstFragment()
            } else {
                observationsViewModel?.restoreFragmentStackHandler(this, it)
            }
        }
        // The view model starts leaveView at false, so only a back press that the stack handler
        // reports as unhandled makes this finish the activity.
        observationsViewModel?.leaveView?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t)
                    finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model outlives rotation, so its Realm is closed only when the activity is going
        // away for good.
        if (!isChangingConfigurations)
            observationsViewModel?.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The close icon set in onCreate behaves exactly like the back key, including hiding
            // the keyboard.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        observationsViewModel?.onSaveInstanceState(outState)
    }
}
