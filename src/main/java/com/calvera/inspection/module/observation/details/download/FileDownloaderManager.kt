package com.calvera.inspection.module.observation.details.download

import com.calvera.inspection.module.observation.details.MediaFileData

/**
 * Manager for the download of the media files for the observation
 *
 * @property isProcessing             flag for process indication
 * @property mediaFile                the file to download
 */
interface FileDownloaderManager {

    /**
     * Download a remote file, if another file is not currently downloaded
     */
    fun download()

    /**
     * Cancel the file download
     */
    fun cancel()

    /**
     * @return true is a file download is currently executed, otherwise false
     */
    val isProcessing : Boolean

    /**
     * Implementations set its path and type when a download succeeds and hand this same object
     * back through Response.onDownloadSuccess, so callers read the result from here rather than
     * from a new instance.
     */
    var mediaFile : MediaFileData

    /**
     * Response of the download progress
     *
     */
    interface Response {

        /**
         * A file was successfully downloaded
         * @param mediaFile         the downloaded file
         * @param index             the index of the file
         */
        fun onDownloadSuccess(mediaFile: MediaFileData, index: Int)

        /**
         * A file download failed
         *
         */
        fun onDownloadFailure(index: Int)
    }
}
