/*
 * Carries the title of the checklist whose sending is starting now.
 */
package com.calvera.inspection.model.network.executor.event

class StartSendingChecklistEvent(val checklistTitle: String)
