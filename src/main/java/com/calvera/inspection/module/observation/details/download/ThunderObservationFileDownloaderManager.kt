/*
 * Downloads a media file through a RequestFactory download request, copies the received file onto
 * the local storage file, and reports the outcome to the delegate through the handler. The only
 * in-progress state is downloadRequestHandler. isProcessing reads it, cancel() clears it, and each
 * posted result runnable checks it to choose between success and failure before clearing it. The
 * expected media type is taken from mediaFile.name and is compared with the response's content
 * type to choose the type stored in mediaFile.
 */
package com.calvera.inspection.module.observation.details.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calvera.inspection.module.observation.details.MediaFileData
import com.calvera.inspection.module.observation.details.ObservationFileManager
import com.calvera.lib.media.model.MediaContentTypeImpl
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.thunder.request.factory.RequestFactory
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.response.jsonservice.download.DownloadedFileData
import java.io.File
import org.slf4j.LoggerFactory

/**
 * Manager for the download of the media files for the observation but from Thunder
 *
 * @param context                     the application context
 * @param delegate                    the delegate for the download
 * @property isProcessing             flag for process indication
 * @property mediaFile                the file to download
 */
class ThunderObservationFileDownloaderManager(
    private val requestFactory: RequestFactory?,
    private val context: Context,
    override var mediaFile: MediaFileData,
    private val index: Int,
    private val delegate: FileDownloaderManager.Response?,
    private val handler: Handler = Handler(Looper.getMainLooper()),
    private var mediaTypeFromUrl: MediaType? = null,
)
    : FileDownloaderManager {

    private var downloadRequestHandler: RequestHandler? = null

    /**
     * Resolved on the first download() and never reset, so later calls on the same instance write
     * to that first path even if mediaFile changes.
     */
    private var dstFile: File? = null

    interface DownloadFileHandler {
        fun handleDownloadedFile(downloadedFile: File?, localFile: File)
    }

    /**
     * Replaceable hook that puts the received file at the local path; the default copies it over
     * any existing file and reports failure when nothing was received.
     */
    internal var fileHandler = object : DownloadFileHandler {
        override fun handleDownloadedFile(downloadedFile: File?, localFile: File) {
            downloadedFile?.copyTo(localFile, true) ?: onDownloadFailure(Exception("Downloaded file is Null"))
        }
    }

    /**
     * Stays silent once cancel() has cleared the handle; otherwise it notifies the delegate, then
     * clears the handle so download() can run again.
     */
    private fun onDownloadFailure(e : Exception?) {
        LOG.debug("onDownloadFailure($e) - file download failed")
        handler.post(object : Runnable {
            override fun run() {
                if (delegate != null && downloadRequestHandler != null) {
                    delegate.onDownloadFailure(index)
                }
                downloadRequestHandler = null
            }
        })
    }

    private fun onDownloadSuccess(file: File, contentType: okhttp3.MediaType?) {
        LOG.debug("onDownloadSuccess($file, $contentType) - file download succeeded")

        val mediaContentTypeImpl = MediaContentTypeImpl()
        val type = mediaContentTypeImpl.fromCalveraMimeContentType(contentType?.run { "${type()}/${subtype()}" })

        /* The type is taken from the server.
         * If the server returns the incorrect type then discard it.
         */
        val resultType = when {
            // For example, a server VIDEO with name-derived AUDIO gives AUDIO, while any other
            // mismatch, such as AUDIO against VIDEO, gives NONE.
            type == MediaType.VIDEO && mediaTypeFromUrl == MediaType.AUDIO -> MediaType.AUDIO
            type != mediaTypeFromUrl -> MediaType.NONE

            else -> type
        }

        // After cancel(), a pending success turns into a failure report and mediaFile keeps its
        // old path and type.
        handler.post(object : Runnable {
            override fun run() {
                if (downloadRequestHandler != null) {
                    mediaFile.path = file.absolutePath
                    mediaFile.type = resultType.value
                    delegate?.onDownloadSuccess(mediaFile, index)
                } else {
                    delegate?.onDownloadFailure(index)
                }
                downloadRequestHandler = null
            }
        })
    }

    /**
     * Used when no request handle was recorded, so it reports failure without checking or touching
     * downloadRequestHandler.
     */
    private fun onDownloadFailureWithoutRequest(e: Exception?) {
        LOG.debug("onDownloadFailure($e) - file download failed")
        handler.post { delegate?.onDownloadFailure(index) }
    }

    /**
     * Clearing the handle means a success that is already posted is reported as a failure, and a
     * later error callback reports nothing.
     */
    override fun cancel() {
        LOG.debug("cancel() - canceling the download")

        downloadRequestHandler?.cancel()
        downloadRequestHandler = null
    }

    override fun download() {
        if (isProcessing) {
            LOG.warn("download($mediaFile) - Try to download a file, but another download is still in progress")
            return
        }

        if(dstFile == null ){
            dstFile = ObservationFileManager.inContext(context).getStorageFile(mediaFile)
        }
        // Unlike the URL-based manager, the expected type is derived from the file name stored in
        // mediaFile.
        mediaTypeFromUrl = MediaContentTypeImpl().fromCalveraFileName(mediaFile.name)
        try {
            val request = requestFactory?.downloadRequest(mediaFile.downloadUrl?:"")
            if(dstFile != null) {
                // When filePath is null, fileHandler has already posted a failure, so success is
                // reported only when a file arrived and was copied.
                downloadRequestHandler = request?.send(
                    DownloadedFileData::class.java,
                    { downloadedFile ->
                        fileHandler.handleDownloadedFile(downloadedFile?.filePath, dstFile!!)
                        if (downloadedFile?.filePath != null) {
                            onDownloadSuccess(dstFile!!, downloadedFile.mediaType)
                        }
                    },
                    { error ->
                        onDownloadFailure(error)
                    }
                )
            }else onDownloadFailureWithoutRequest(Exception("Local file is Null"))
        }
        catch (e: Exception) {
            // The handle was not recorded when building or sending threw, so the failure has to be
            // posted directly.
            onDownloadFailureWithoutRequest(null)
        }
    }

    /**
     * @return true is a file download is currently executed, otherwise false
     */
    override val isProcessing: Boolean
        get() = downloadRequestHandler != null

    companion object {
        private val LOG = LoggerFactory.getLogger(ThunderObservationFileDownloaderManager::class.java.simpleName)
    }
}
