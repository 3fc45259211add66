/*
 * Carries one count, maxStep, given when sending the inspection starts.
 */
package com.calvera.inspection.model.network.executor.event

class StartSendingInspectionEvent(val maxStep : Int)
