/*
 * Field-less marker event; receivers distinguish it purely by its class.
 */
package com.calvera.inspection.model.network.executor.event

class StartSendingObservationsEvent
