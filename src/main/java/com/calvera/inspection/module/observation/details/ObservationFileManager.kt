/*
 * Maps observation media files to storage paths inside the media directory given by
 * MediaCaptureFilesResolver. inContext calls mkdirs on that directory before returning a manager.
 * Observation 7 with file 3 maps to Observation_7_File_3.
 */
package com.calvera.inspection.module.observation.details

import android.content.Context
import com.calvera.lib.media.model.MediaCaptureFilesResolver
import java.io.File

class ObservationFileManager private constructor(private val observationFilesDirectory: File)
{
    fun getStorageFile(file: MediaFileData): File
    {
        return File(observationFilesDirectory, "Observation_${file.observationId}_File_${file.id}")
    }

    companion object
    {
        fun inContext(context: Context): ObservationFileManager
        {
            val directory = MediaCaptureFilesResolver(context).mediaDirectory
            directory.mkdirs()

            return ObservationFileManager(directory)
        }
    }
}
