/*
 * Field-less event; receivers react to its type alone, nothing else.
 */
package com.calvera.inspection.model.network.executor.event

class StartCreatingInspectionEvent
