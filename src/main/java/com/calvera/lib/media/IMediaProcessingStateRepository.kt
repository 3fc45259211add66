/*
 * Reports whether it is connected and whether a given UUID is ready, and adds or removes listeners
 * for processing state changes.
 */
package com.calvera.lib.media

import java.util.UUID

interface IMediaProcessingStateRepository {
    val isConnected: Boolean

    fun isReady(identifier: UUID): Boolean

    fun registerOnMediaProcessingStateChangeListener(listener: OnMediaProcessingStateChangeListener)
    fun unregisterOnMediaProcessingStateChangeListener(listener: OnMediaProcessingStateChangeListener)
}
