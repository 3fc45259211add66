/*
 * Carries one count, maxChecklists, given when sending checklists starts.
 */
package com.calvera.inspection.model.network.executor.event

class StartSendingChecklistsEvent(val maxChecklists : Int)
