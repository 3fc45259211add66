/*
 * Callbacks for one download: start comes first, then either failure, after which the file is
 * deleted, or success.
 */
package com.calvera.lib.network.file

import java.io.File
import okhttp3.HttpUrl
import okhttp3.MediaType

interface FileDownloadListener {

    fun onDownloadStart(file: File, url: HttpUrl)
    fun onDownloadFailure(file: File, e: Exception?)
    fun onDownloadSuccess(file: File, contentType: MediaType?)
}
