/*
 * Field-less marker event; only its type tells receivers what happened.
 */
package com.calvera.inspection.model.network.executor.event

class StartSendingMediaEvent
