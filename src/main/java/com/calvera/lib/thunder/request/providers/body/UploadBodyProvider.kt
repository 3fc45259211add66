package com.calvera.lib.thunder.request.providers.body

import com.calvera.lib.thunder.request.Body
import java.io.File

/** A very simple middleware to send a stored file as request body
 */
class UploadBodyProvider(private val filePath: String): BodyProvider {
    override val body: Body?
        @Throws(Body.BodyErrorMissing::class)
        get() = Body(file = File(filePath))

    /**
     * Logs only the path, never the file contents, e.g. {filepath=upload.bin}.
     */
    override val loggableBody: String?
        get() = "{filepath=$filePath}"
}
