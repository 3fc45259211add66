/*
 * Contract for starting a download of a URL into a file, which returns the request handler.
 */
package com.calvera.lib.network.file

import com.calvera.lib.network.requests.RequestHandler
import java.io.File
import okhttp3.HttpUrl

interface IFileDownloader {
    fun enqueue(dstFile: File, sourceUrl: HttpUrl, listener: FileDownloadListener): RequestHandler
}
