package com.calvera.inspection.module.checklist.sending.event

import com.squareup.otto.Bus

/**
 * Gives access to the Otto event bus.
 */
interface EventBus {
    /**
     * Returns the bus used both for posting events and for registering subscribers.
     */
    fun mainThread(): Bus
}
