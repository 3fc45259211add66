/*
 * Forwards events and screen names to whichever TrackerWrapper was registered last, usually
 * through the shared, lazily created instance. register must run before tracking. Until then, each
 * call logs an error and the event is dropped, because every wrapper call is null-safe. Each call
 * is also logged at debug level before it is forwarded.
 */
package com.calvera.lib.leatherman.analytics

import android.app.Activity
import org.slf4j.LoggerFactory

class TrackerImpl : Tracker {

    private var wrapper: TrackerWrapper? = null

    companion object {
        private val LOG = LoggerFactory.getLogger(TrackerImpl::class.java.simpleName)

        val instance: TrackerImpl by lazy { TrackerImpl() }
    }

    private fun assertWrapper() {
        if (wrapper == null) {
            LOG.error("assertWrapper, not tracked, wrapper not registered")
        }
    }

    /**
     * A later call replaces the earlier wrapper.
     */
    fun register(wrapper: TrackerWrapper) {
        this.wrapper = wrapper
    }

    override fun trackEvent(event: String) {
        LOG.debug("track, event=: $event")
        assertWrapper()
        wrapper?.log(event, null)
    }

    override fun trackScreen(screenName: String, activity: Activity) {
        LOG.debug("track, screen=: $screenName activity=: $activity")
        assertWrapper()
        wrapper?.set(screenName, activity)
    }

    override fun trackEvent(event: String, extra: Map<String, Any>) {
        LOG.debug("track, event=: $event param, extra=: $extra")
        assertWrapper()
        wrapper?.log(event, extra)
    }
}
