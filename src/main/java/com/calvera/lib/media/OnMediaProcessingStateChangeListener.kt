/*
 * Callbacks for processing changes and errors per capture identifier, and for the service
 * connecting.
 */
package com.calvera.lib.media

import java.util.UUID

interface OnMediaProcessingStateChangeListener {
    fun onMediaProcessingStateChanged(identifier: UUID)

    fun onMediaProcessingStateError(identifier: UUID)

    fun onMediaProcessingStateRepositoryConnected()
}
