/*
 * Plain result handed to callers: the received file and its media type.
 */
package com.calvera.lib.thunder.response.jsonservice.download

import java.io.File
import okhttp3.MediaType

class DownloadedFileData(var filePath: File?, var mediaType: MediaType?) {
}
