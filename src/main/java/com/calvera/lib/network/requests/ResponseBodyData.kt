/*
 * A response body held fully in memory, with its length, media type and source.
 */
package com.calvera.lib.network.requests

import java.io.ByteArrayInputStream
import okhttp3.MediaType
import okio.BufferedSource

internal data class ResponseBodyData(
    override val bytes: ByteArray, override val length: Long, override val type: MediaType?, override val source: BufferedSource
) : IResponseBodyData {

    /**
     * Created once per instance, so repeated reads share one stream position.
     */
    override val inputStream: ByteArrayInputStream = ByteArrayInputStream(bytes)
}
