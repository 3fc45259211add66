/*
 * Carries the failed checklist's title and whether a network error caused it.
 */
package com.calvera.inspection.model.network.executor.event

class SendingChecklistFailEvent(val isNetworkError: Boolean, val checklistTitle: String)
