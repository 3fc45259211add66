/*
 * Downloads a URL into a local file. enqueue rebuilds the request target from the URL's query,
 * tells the listener the download has started, and passes a callback to a request built by the
 * factory. On success, the callback copies the body stream into the file on a new thread and
 * reports success. If the request or the copy fails, the callback reports failure and deletes the
 * file.
 */
package com.calvera.lib.network.file

import android.net.Uri
import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener
import com.calvera.lib.network.requests.calls.CallRequestFactory
import java.io.File
import java.io.IOException
import okhttp3.HttpUrl
import okio.Okio
import org.slf4j.LoggerFactory

class FileDownloader(private val downloadCallRequestFactory: CallRequestFactory<String, DownloadedFileData>) : IFileDownloader {

    companion object {
        internal val LOG = LoggerFactory.getLogger("FileDownloader")
    }

    inner class FileDownloadCallback(val file: File, val listener: FileDownloadListener) : ServerRequestResultListener<DownloadedFileData> {

        fun fail(error: Exception?) {
            listener.onDownloadFailure(file, error)
            // The listener is called before the file is deleted, so the file may still exist while
            // the failure callback runs.
            file.delete()
        }

        override fun onRequestFailure(error: ServerException?) {
            LOG.error("Download failure")
            fail(error)
        }

        override fun onRequestSuccess(result: DownloadedFileData?) {
            // The blocking stream copy runs on a new thread, off the thread that delivered the
            // result, and the success or copy-failure callback below runs on that new thread too.
            Thread(object :Runnable {
                override fun run() {
                    try {
                        val source = Okio.source(result?.content)
                        val inBuffer = Okio.buffer(source)

                        // use closes the input buffer and the file sink even if the copy throws,
                        // and sizeCopied is the byte count that readAll returns.
                        val sizeCopied = inBuffer.use {
                            val sink = Okio.sink(file)

                            sink.use { inBuffer.readAll(sink) }
                        }

                        LOG.info("Downloaded File of size: $sizeCopied")

                        listener.onDownloadSuccess(file, result?.type)
                    } catch (e: IOException) {
                        fail(e)
                    }
                }
            }).start()
        }

    }

    override fun enqueue(dstFile: File, sourceUrl: HttpUrl, listener: FileDownloadListener): RequestHandler {
        val params = sourceUrl.queryParameterNames()
        // The request target is the "u" value, encoded again, with every other parameter appended
        // as "&name=value", its value encoded. Example: "?u=a.pdf&x=1" gives "a.pdf&x=1". Only the
        // first value of a repeated name is kept, and a missing "u" starts from "".
        var baseUrl = Uri.encode(sourceUrl.queryParameter("u") ?: "", "/")
        val otherExtra = ArrayList<String>()
        for (parameter in params) {
            if (parameter != "u") {
                otherExtra.add(parameter)
            }
        }
        for (parameter in otherExtra) {
            baseUrl += "&$parameter=${Uri.encode(sourceUrl.queryParameter(parameter))}"
        }

        // The start callback fires before the request is enqueued, so it comes before any success
        // or failure callback.
        listener.onDownloadStart(dstFile, sourceUrl)
        val handler = downloadCallRequestFactory.create(baseUrl).enqueue(FileDownloadCallback(dstFile, listener))
        LOG.info("enqueue() - Download File from URL: $sourceUrl at: ${dstFile.absolutePath}")
        return handler
    }
}
