/*
 * A common read-only description of a captured media item that can be parcelled.
 */
package com.calvera.lib.media.model

import android.os.Parcelable
import java.util.UUID
import org.joda.time.DateTime

interface IMediaCapture : Parcelable {
    val identifier: UUID
    val type: MediaType
    val name: String
    val fileName: String
    val time: DateTime
}
