/*
 * Field-less marker event; nothing but its type is passed along.
 */
package com.calvera.inspection.model.network.executor.event

class StartUpdatingChecklistEvent
