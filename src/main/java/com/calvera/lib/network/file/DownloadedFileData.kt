/*
 * Holds a downloaded body stream together with its byte size and media type.
 */
package com.calvera.lib.network.file

import java.io.InputStream
import okhttp3.MediaType

data class DownloadedFileData(val content: InputStream, val size: Long, val type: MediaType)
