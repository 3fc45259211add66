/*
 * Field-less marker event; its class alone carries the whole meaning.
 */
package com.calvera.inspection.model.network.executor.event

class StartSendingSetInspectionEvent
