/*
 * Carries one flag telling whether creating the inspection failed on network.
 */
package com.calvera.inspection.model.network.executor.event

class CreatingInspectionFailEvent(val isNetworkError: Boolean)
