package com.calvera.inspection.media

import com.calvera.lib.media.OnMediaProcessingStateChangeListener

import java.util.UUID

/**
 * Also receives media processing state changes.
 */
interface MediaHolder : OnMediaProcessingStateChangeListener {

    /**
     * Number of media attached.
     */
    fun mediaCount(): Int
    /**
     * Puts a media capture under the given identifier.
     */
    fun putMedia(
        identifier: UUID,
        capture: MediaCapture?
    )
}
