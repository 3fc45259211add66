/*
 * Downloads one observation media file to local storage in two asynchronous steps: an
 * authentication request, then a file download into the storage file resolved for mediaFile. The
 * only in-progress state is the two nullable handles authenticateCall and downloadRequestCall, and
 * isProcessing is true while either is set. cancel() clears them, which turns any later result
 * into a failure or into silence. The FileDownloadListener callbacks post their work to the
 * handler, where mediaFile is updated, the delegate is told the outcome with index, and the
 * handles are reset so download() can run again.
 */
package com.calvera.inspection.module.observation.details.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.observation.details.MediaFileData
import com.calvera.inspection.module.observation.details.ObservationFileManager
import com.calvera.lib.media.model.MediaContentTypeImpl
import com.calvera.lib.media.model.MediaType
import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.file.DownloadedFileData
import com.calvera.lib.network.file.FileDownloadListener
import com.calvera.lib.network.file.FileDownloader
import com.calvera.lib.network.file.FileUrlHandler
import com.calvera.lib.network.file.IFileDownloader
import com.calvera.lib.network.file.IFileUrlHandler
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener
import com.calvera.lib.network.requests.calls.CallRequest
import com.calvera.lib.network.requests.calls.CallRequestFactory
import java.io.File
import kotlin.Unit
import okhttp3.HttpUrl
import org.slf4j.LoggerFactory

/**
 * Manager for the download of the media files for the observation
 *
 * @param context                     the application context
 * @param delegate                    the delegate for the download
 * @property isProcessing             flag for process indication
 * @property mediaFile                the file to download
 */
class ObservationFileDownloaderManager
/**
 * Passing a non-null downloadRequestCall here makes isProcessing true from the start, so
 * download() returns without doing anything until that handle is cleared.
 */
constructor(private val context: Context,
                               override var mediaFile: MediaFileData,
                               private val index: Int,
                               private val delegate: FileDownloaderManager.Response?,
                               private val urlHandler: IFileUrlHandler,
                               private val downloader: IFileDownloader,
                               private val authenticateCallRequest: CallRequest<String>,
                               private val handler: Handler,
                               private var mediaTypeFromUrl: MediaType? = null,
                               private var downloadRequestCall: RequestHandler? = null)
    : FileDownloadListener, FileDownloaderManager {

    // Builds the URL handler from deviceId and the account repository, wraps the download factory
    // in a FileDownloader, and creates the authentication request once for the whole life of this
    // manager; callbacks are posted to the main looper.
    constructor(context: Context,
                mediaFile: MediaFileData,
                index: Int,
                delegate: FileDownloaderManager.Response,
                deviceId: String,
                fileDownloadCallRequestFactory: CallRequestFactory<String, DownloadedFileData>,
                authenticateCallRequestFactory: CallRequestFactory<in Unit, String>)
            : this(context,
            mediaFile,
            index,
            delegate,
            FileUrlHandler(deviceId, InspectionAccountRepositoryFactoryImpl().create(context)),
            FileDownloader(fileDownloadCallRequestFactory),
            authenticateCallRequestFactory.create(Unit),
            Handler(Looper.getMainLooper()))

    override fun cancel() {
        LOG.debug("cancel() - canceling the download")

        // Both the pending authentication and downloadRequestCall are cancelled. Nulling the
        // download call means a success callback that is already posted reports failure instead
        // of filling mediaFile.
        authenticateCall?.cancel()
        authenticateCall = null
        downloadRequestCall?.cancel()
        downloadRequestCall = null
    }

    override fun download() {
        if (isProcessing) {
            LOG.warn("download($mediaFile) - Try to download a file, but another download is still in progress")
            return
        }

        // The destination is resolved before authentication, so it follows mediaFile as it is when
        // download() is called.
        val dstFile = ObservationFileManager.inContext(context).getStorageFile(mediaFile)
        val srcUrl = urlHandler.getUrlForFile(mediaFile.downloadUrl?:"")
        // The expected type comes from the "Fna" query parameter of the resolved URL and is kept
        // for the comparison in onDownloadSuccess.
        mediaTypeFromUrl = MediaContentTypeImpl().fromCalveraFileName(srcUrl.queryParameter("Fna"))
        try {
            // Storing the handle makes isProcessing true until a callback or cancel() clears it.
            authenticateCall = authenticateCallRequest.enqueue(object :
                ServerRequestResultListener<String> {
                override fun onRequestFailure(error: ServerException?) {
                    LOG.error("Authentication failed.")
                    // authenticateCall is still set at this point, so the posted failure runnable
                    // notifies the delegate and then clears both handles.
                    onDownloadFailure(File(""), null)
                }

                override fun onRequestSuccess(result: String?) {
                    LOG.debug("Authentication succeed.")
                    // A cancel() that came before this posted success has cleared the call.
                    if (authenticateCall == null) return
                    authenticateCall = null
                    // The manager passes itself as listener, so the download result arrives in
                    // onDownloadSuccess or onDownloadFailure below.
                    downloadRequestCall = downloader.enqueue(dstFile, srcUrl, this@ObservationFileDownloaderManager)
                }
            })
        }
        catch (e: Exception) {
            // If enqueueing throws, it is logged through the same failure path as a download
            // error, and the delegate is told directly since no request is recorded.
            onDownloadFailure(File(""), null)
            handler.post { delegate?.onDownloadFailure(index) }
        }
    }

    /**
     * @return true is a file download is currently executed, otherwise false
     */
    override val isProcessing: Boolean
        get() = downloadRequestCall != null || authenticateCall != null

    // Reaches the delegate only while a handle is still set, so a failure after cancel() is
    // dropped silently; both handles are cleared afterwards either way.
    override fun onDownloadFailure(file: File, e : Exception?) {
        LOG.debug("onDownloadFailure($file, $e) - observation file download failed")

        handler.post(object : Runnable {
            override fun run() {
                if (delegate != null && (downloadRequestCall != null || authenticateCall != null)) {
                    delegate.onDownloadFailure(index)
                }
                authenticateCall = null
                downloadRequestCall = null
            }
        })
    }

    override fun onDownloadStart(file: File, url: HttpUrl) {
        LOG.debug("onDownloadStart($file, $url) - observation file download stared")
    }

    // Set from enqueue until authentication succeeds or fails, or until cancel() clears it.
    private var authenticateCall: RequestHandler? = null

    override fun onDownloadSuccess(file: File, contentType: okhttp3.MediaType?) {
        LOG.debug("onDownloadSuccess($file, $contentType) - observation file download succeeded")

        val mediaContentTypeImpl = MediaContentTypeImpl()
        // The server content type is flattened to "type/subtype" before it is mapped to a
        // MediaType.
        val type = mediaContentTypeImpl.fromCalveraMimeContentType(contentType?.run { "${type()}/${subtype()}" })

        /* The type is taken from the server.
         * If the server returns the incorrect type then discard it.
         */
        val resultType = when {
            // For example, a server VIDEO with URL AUDIO gives AUDIO, server AUDIO with URL VIDEO
            // gives NONE, and server VIDEO with URL VIDEO keeps VIDEO.
            type == MediaType.VIDEO && mediaTypeFromUrl == MediaType.AUDIO -> MediaType.AUDIO
            type != mediaTypeFromUrl -> MediaType.NONE

            else -> type
        }

        // mediaFile is changed only on the handler thread, and only if the download was not
        // cancelled in the meantime; otherwise the delegate gets a failure and mediaFile keeps its
        // old path and type.
        handler.post(object : Runnable {
            override fun run() {
                if (downloadRequestCall != null) {
                    mediaFile.path = file.absolutePath
                    mediaFile.type = resultType.value
                    delegate?.onDownloadSuccess(mediaFile, index)
                } else {
                    delegate?.onDownloadFailure(index)
                }
                downloadRequestCall = null
            }
        })
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ObservationFileDownloaderManager::class.java.simpleName)
    }
}
