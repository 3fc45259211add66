/*
 * Extends the login wizard activity and adds two things. It drives its own LifecycleRegistry, so
 * lifecycle-aware components see states that mirror the activity callbacks. It also catches any
 * throwable raised while touch events are dispatched, logs it and reports the event as not
 * consumed. Each callback calls super first and then updates the registry.
 */
package com.calvera.inspection.module.onBoarding

import android.os.Bundle
import android.view.MotionEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.calvera.lib.onboarding.LoginWizardActivity

import org.slf4j.LoggerFactory

class LoginWizardInstabugActivity : LoginWizardActivity(), LifecycleOwner {

    /**
     * Lazy, so the registry is created on first access, whether from getLifecycle or from a
     * lifecycle callback.
     */
    private val lifecycleRegistry : LifecycleRegistry by lazy { LifecycleRegistry(this) }

    companion object {
        private val LOG = LoggerFactory.getLogger(LoginWizardInstabugActivity::class.java.simpleName)
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onPause() {
        super.onPause()
        // Lifecycle.State has no paused value, so pausing steps back from RESUMED to STARTED.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onStop() {
        super.onStop()
        // Stopping steps back from STARTED to CREATED, the state onCreate set.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * Catch fatal Instabug SDK error and send it to the logger
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Stays false when the superclass throws, so a failed dispatch counts as unconsumed rather
        // than crashing the activity.
        var isEventConsumed = false
        try {
            isEventConsumed = super.dispatchTouchEvent(event)
        } catch (e: Throwable) {
            LOG.error("Instabug failed with error: ${e.message}")
        }
        return isEventConsumed
    }
}
