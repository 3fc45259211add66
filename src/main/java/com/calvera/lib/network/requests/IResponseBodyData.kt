/*
 * One response body exposed as bytes, stream, length, media type and source for requestResult.
 */
package com.calvera.lib.network.requests

import java.io.InputStream
import okhttp3.MediaType
import okio.BufferedSource

interface IResponseBodyData {
    val bytes: ByteArray

    val inputStream: InputStream

    val length: Long

    val type: MediaType?

    val source: BufferedSource
}
