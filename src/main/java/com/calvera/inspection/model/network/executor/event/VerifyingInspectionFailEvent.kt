/*
 * Carries the title of the checklist named in the failed verification.
 */
package com.calvera.inspection.model.network.executor.event

class VerifyingInspectionFailEvent(val checklistTitle: String)
